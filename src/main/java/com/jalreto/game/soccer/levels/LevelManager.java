/*
 * Holds the game's level table in one static array shared by the whole process, numbers its
 * entries from 1 when the class loads, and hands out entries by 0-based index, either the one in
 * currentLevel or a given one. Callers set currentLevel before starting a match so PlayActivity's
 * onCreate reads the right entry through getLevel(). Entries are returned without copying, so a
 * change to a Level's fields lasts for the process.
 */
package com.jalreto.game.soccer.levels;

import com.jalreto.game.soccer.R;

/**
 * The 36 levels, in four pages of 9: easy, medium, hard and planets. Level levelTimeAttack is the
 * Time Attack mode and level numberofLevels the Target mode.
 */
public class LevelManager {
	/**
	 * Index 26 in levels, not a displayed number; its entry is the only one whose isTimeAttackMode
	 * the static block sets.
	 */
	public static final int levelTimeAttack = 26;
	/**
	 * Index of the last entry (Target), so 35 is one less than the 36 entries; PlayActivity treats
	 * currentLevel equal to it as Target mode.
	 */
	public static final int numberofLevels = 35;
	public static int currentLevel;
	public static int currentOffset;

	// name, flag, wind, defenders, gravity (planets only), goals to score, balls, timer
	private static final Level[] levels = {
		new Level("San Marino", R.drawable.flag_san_marino, 0, 0, 0, 1, 5, false),
		new Level("Andorra", R.drawable.flag_andorra, 0, 1, 0, 2, 5, false),
		new Level("Malta", R.drawable.flag_malta, 2, 0, 0, 2, 4, false),
		new Level("Luxembourg", R.drawable.flag_luxembourg, -3, 1, 0, 2, 4, false),
		new Level("Iceland", R.drawable.flag_iceland, 4, 1, 0, 3, 5, true),
		new Level("Canada", R.drawable.flag_canada, -2, 1, 0, 3, 4, false),
		new Level("Japan", R.drawable.flag_japan, 3, 1, 0, 3, 3, false),
		new Level("Australia", R.drawable.flag_australia, -4, 1, 0, 3, 3, true),
		new Level("Scotland", R.drawable.flag_scotland, 4, 1, 0, 3, 3, false),
		new Level("Wales", R.drawable.flag_wales, 5, 2, 0, 3, 4, false),
		new Level("Mexico", R.drawable.flag_mexico, -6, 2, 0, 3, 3, false),
		new Level("USA", R.drawable.flag_usa, 7, 2, 0, 3, 3, true),
		new Level("Sweden", R.drawable.flag_sweden, -5, 3, 0, 3, 3, false),
		new Level("Denmark", R.drawable.flag_denmark, 8, 2, 0, 4, 4, false),
		new Level("Belgium", R.drawable.flag_belgium, -9, 3, 0, 3, 3, true),
		new Level("Portugal", R.drawable.flag_portugal, 6, 3, 0, 4, 3, false),
		new Level("Netherlands", R.drawable.flag_netherlands, -8, 3, 0, 4, 3, false),
		new Level("Croatia", R.drawable.flag_croatia, 9, 3, 0, 3, 2, true),
		new Level("Uruguay", R.drawable.flag_uruguay, 10, 4, 0, 3, 3, false),
		new Level("England", R.drawable.flag_england, -11, 4, 0, 3, 2, false),
		new Level("France", R.drawable.flag_france, 12, 4, 0, 3, 2, true),
		new Level("Spain", R.drawable.flag_spain, -10, 5, 0, 3, 2, false),
		new Level("Italy", R.drawable.flag_italy, 13, 5, 0, 3, 2, false),
		new Level("Argentina", R.drawable.flag_argentina, -14, 4, 0, 3, 1, true),
		new Level("Germany", R.drawable.flag_germany, 15, 5, 0, 3, 1, false),
		new Level("Brazil", R.drawable.flag_brazil, -15, 5, 0, 3, 1, true),
		new Level("Time Attack", R.drawable.flag_time_attack, 0, 0, 0, 0, 0, false),
		new Level("Moon", R.drawable.flag_moon, 0, 1, 100, 3, 3, false),
		new Level("Mercury", R.drawable.flag_mercury, 0, 2, 90, 3, 3, false),
		new Level("Mars", R.drawable.flag_mars, 0, 2, 80, 3, 2, false),
		new Level("Venus", R.drawable.flag_venus, 0, 3, 70, 3, 2, true),
		new Level("Uranus", R.drawable.flag_uranus, 0, 3, 60, 3, 2, false),
		new Level("Neptune", R.drawable.flag_neptune, 0, 4, 55, 3, 2, true),
		new Level("Saturn", R.drawable.flag_saturn, 0, 4, 45, 3, 1, false),
		new Level("Jupiter", R.drawable.flag_jupiter, 0, 5, 40, 3, 1, true),
		new Level("Target", R.drawable.flag_target, 0, 0, 0, 0, 0, true),
	};

	static {
		// index is 1-based for display: levels[0] shows as 1 and levels[35] as 36.
		for (int i = 0; i < levels.length; i++)
			levels[i].index = i + 1;
		// Time Attack is timed through this flag because its row's timer argument is false; the
		// Target row passes true instead.
		levels[levelTimeAttack].isTimeAttackMode = true;
	}

	public static Level getLevel() {
		return getLevel(currentLevel);
	}

	/**
	 * No bounds check: an index outside 0 to 35 throws ArrayIndexOutOfBoundsException.
	 */
	public static Level getLevel(int level) {
		return levels[level];
	}
}
