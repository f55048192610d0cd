/*
 * Stand-in for the maker's news and cross-promotion service (MMUSIA), which is not to be had here:
 * Init only notes the call.
 */
package com.jalreto.mmusia;

import android.content.Context;
import android.util.Log;

public class MMUSIA {
	public void Init(Context context, String language, String appName) {
		Log.i("MMUSIA", "stand-in: Init " + appName + " (" + language + ")");
	}
}
