package com.jalreto.game.soccer.profiles;

import android.content.Context;

public class ProfileManager {
	/** The first profile slot. */
	public static Profile profil1;
	/** The profile being played. */
	public static Profile profil;

	/**
	 * Reads the stored profile; an empty slot stays empty until create is called on it.
	 */
	public static void onInitialize(Context context) {
		profil1 = new Profile(context, "profil1");
		profil = profil1;
	}
}
