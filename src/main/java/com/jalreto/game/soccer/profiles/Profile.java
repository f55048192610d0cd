package com.jalreto.game.soccer.profiles;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A player's progress: the level reached and the two best scores, kept in the profile's own shared
 * preferences file so that they survive a new process.
 */
public class Profile {
	public Integer level;
	private String name;
	private int bestScore;
	private int bestScoreTargets;
	private final SharedPreferences prefs;

	public Profile(Context context, String slot) {
		prefs = context.getSharedPreferences(slot, Context.MODE_PRIVATE);
		name = prefs.getString("name", null);
		level = prefs.getInt("level", 0);
		bestScore = prefs.getInt("bestScore", 0);
		bestScoreTargets = prefs.getInt("bestScoreTargets", 0);
	}

	public boolean isEmpty() {
		return name == null;
	}

	public void create(String name) {
		this.name = name;
		level = 0;
		bestScore = 0;
		bestScoreTargets = 0;
		save();
	}

	public Integer getLevel() {
		return level;
	}

	/** Best Time Attack score. */
	public int getBestScore() {
		return bestScore;
	}

	public void setBestScore(int score) {
		bestScore = score;
		save();
	}

	public int getBestScoreTargets() {
		return bestScoreTargets;
	}

	public void setBestScoreTargets(int score) {
		bestScoreTargets = score;
		save();
	}

	public void save() {
		prefs.edit().putString("name", name).putInt("level", level).putInt("bestScore", bestScore)
				.putInt("bestScoreTargets", bestScoreTargets).commit();
	}
}
