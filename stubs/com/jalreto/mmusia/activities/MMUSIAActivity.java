/*
 * Stand-in for the maker's developer news screen (MMUSIA), which is not to be had here: a plain
 * screen that says what it stands for.
 */
package com.jalreto.mmusia.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MMUSIAActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText(getClass().getSimpleName() + ": stand-in for the developer's news service, not available here.");
		setContentView(tv);
	}
}
