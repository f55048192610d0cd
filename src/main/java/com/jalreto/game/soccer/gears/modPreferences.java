package com.jalreto.game.soccer.gears;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jalreto.game.soccer.activities.MenuActivity;

/**
 * The version whose about dialog was last seen, kept under "LastVersion" in the default shared
 * preferences.
 */
public final class modPreferences {

	public static String prefLastVersion = "";

	public static void LoadPreferences(Context context) {
		prefLastVersion = PreferenceManager.getDefaultSharedPreferences(context).getString("LastVersion", "");
	}

	/**
	 * Records the running version as seen, so the about dialog stays away until the next version.
	 */
	public static void savePreferences(Context context) {
		prefLastVersion = MenuActivity.getAppVersion(context);
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("LastVersion", prefLastVersion).commit();
	}
}
