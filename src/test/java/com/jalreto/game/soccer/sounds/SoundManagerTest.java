/*
 * Checks that building MenuActivity loads the sounds into a SoundPool and that a second menu
 * reuses the same pool. It also checks that a match driven by PlayActivityTest's helpers plays
 * both the kick and goal sounds.
 */
package com.jalreto.game.soccer.sounds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.jalreto.game.soccer.R;
import com.jalreto.game.soccer.activities.MenuActivity;
import com.jalreto.game.soccer.activities.PlayActivityTest;
import com.jalreto.game.soccer.levels.LevelManager;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

	@Test
	public void loadedOnceAndPlayedDuringAMatch() {
		Robolectric.buildActivity(MenuActivity.class).setup();
		assertTrue(SoundManager.getLoaded());
		SoundPool pool = SoundManager.soundPool;
		Robolectric.buildActivity(MenuActivity.class).setup();
		// Reusing the same instance shows the second setup did not reload the sounds.
		assertSame(pool, SoundManager.soundPool);

		// Clearing the shadow's record means only sounds played during the match below are
		// counted.
		shadowOf(pool).clearPlayed();
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.kick));
		PlayActivityTest.swipe(PlayActivityTest.play(0), 0, -0.2f);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.kick));
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.goal));
	}
}
