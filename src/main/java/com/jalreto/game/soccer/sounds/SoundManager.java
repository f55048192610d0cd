/*
 * Loads the kick and goal samples into one SoundPool that allows four streams on the music stream,
 * then plays them by KICK and GOAL. Those two constants index the sample ids in load order, and
 * initialize must run before play.
 */
package com.jalreto.game.soccer.sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.jalreto.game.soccer.R;

/**
 * The game's sounds, loaded once per process into a SoundPool.
 */
public class SoundManager {
	public static final int KICK = 0;
	public static final int GOAL = 1;

	static SoundPool soundPool;
	private static int[] sounds;
	private static boolean loaded;

	public static void initialize(Context context) {
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		sounds = new int[] { soundPool.load(context, R.raw.kick, 1), soundPool.load(context, R.raw.goal, 1) };
		// This is set as soon as the loads are queued, but SoundPool decodes samples
		// asynchronously, so a sample may not be ready yet.
		loaded = true;
	}

	public static boolean getLoaded() {
		return loaded;
	}

	/** Plays KICK or GOAL. */
	public static void play(int sound) {
		soundPool.play(sounds[sound], 1f, 1f, 1, 0, 1f);
	}
}
