/*
 * Returns the platform API level the device runs, from Build.VERSION.SDK_INT.
 */
package com.jalreto.game.soccer.utils;

import android.os.Build;

public final class FileUtils {

	public static final int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}
}
