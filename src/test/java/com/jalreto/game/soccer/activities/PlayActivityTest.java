/*
 * Plays matches through PlayActivity's own touch handling and 20 ms frame posts under Robolectric.
 * A test sets LevelManager.currentLevel, swipes from the ball on the field view and advances the
 * main looper. It then reads the score, balls or ball position, or the DisplayScoreActivity intent
 * the match ended with. Each test starts from a newly created profile at level 0.
 */
package com.jalreto.game.soccer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalreto.game.soccer.ads.AdChooserLayout;
import com.jalreto.game.soccer.ads.BaseAd;
import com.jalreto.game.soccer.gears.Utils;
import com.jalreto.game.soccer.levels.LevelManager;
import com.jalreto.game.soccer.profiles.ProfileManager;
import com.jalreto.game.soccer.sounds.SoundManager;

import com.google.android.gms.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	@Before
	public void profile() {
		// create zeroes the level and both best scores and saves them. The sound pool must exist
		// because every shot plays the kick.
		ProfileManager.onInitialize(RuntimeEnvironment.getApplication());
		ProfileManager.profil1.create("soccer");
		if (!SoundManager.getLoaded())
			SoundManager.initialize(RuntimeEnvironment.getApplication());
	}

	public static PlayActivity play(int level) {
		// Set before building, since onCreate reads the level from currentLevel.
		LevelManager.currentLevel = level;
		return Robolectric.buildActivity(PlayActivity.class).setup().get();
	}

	private static ViewGroup layout(PlayActivity play) {
		// The GameLayout's children in adding order are the ad (0), the field (1) and the score
		// line (2).
		return (ViewGroup) ((ViewGroup) play.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Swipes from the ball by (dx, dy), in fractions of the field, and lets the shot run. */
	static void swipe(PlayActivity play, float dx, float dy, long millis) {
		View field = layout(play).getChildAt(1);
		float w = field.getWidth(), h = field.getHeight();
		// The touch goes down at (0.5, 0.85), the ball's resting place, so the field accepts the
		// swipe; the default 3000 ms is 150 frames.
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0.5f * w, 0.85f * h, 0));
		field.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, (0.5f + dx) * w, (0.85f + dy) * h, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static void swipe(PlayActivity play, float dx, float dy) {
		swipe(play, dx, dy, 3000);
	}

	private static Intent result(PlayActivity play) {
		Intent intent = shadowOf(play).getNextStartedActivity();
		assertEquals(DisplayScoreActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(play.isFinishing());
		return intent;
	}

	@Test
	public void winOnOwnLevelRaisesItOnce() {
		PlayActivity play = play(0);
		// A swipe of (0, -0.2) gives 0.2 × 0.1 = 0.02 a frame, under the 0.04 cap. With Earth
		// friction 0.02 the ball carries about 0.88 before stopping, past the 0.65 to the goal
		// line.
		swipe(play, 0, -0.2f);
		assertTrue(result(play).getBooleanExtra("up", false));
		ProfileManager.onInitialize(RuntimeEnvironment.getApplication());
		assertEquals(1, (int) ProfileManager.profil.getLevel());

		play = play(0);
		swipe(play, 0, -0.2f);
		assertFalse(result(play).hasExtra("up"));
		assertEquals(1, (int) ProfileManager.profil.getLevel());
	}

	@Test
	public void defenderStopsTheLastBallAndLoses() {
		// Level 25 has five defenders, and its middle one stands at x 0.5 in the straight shot's
		// path. Its single ball ends the match with the level unraised.
		ProfileManager.profil.level = 25;
		PlayActivity play = play(25);
		swipe(play, 0, -0.2f);
		assertEquals(0, play.score);
		assertFalse(result(play).hasExtra("up"));
		assertEquals(25, (int) ProfileManager.profil.getLevel());
	}

	@Test
	public void missCostsABallAndGoalDoesNot() {
		PlayActivity play = play(1);
		// A speed of about 0.032 with vx -0.03 leaves by the left edge. The second shot is about
		// 0.069 right of centre at the wall row, past the lone defender's 0.05 reach, and scores
		// near x 0.61.
		swipe(play, -0.3f, -0.1f);
		assertEquals(4, play.life);
		assertEquals(0, play.score);
		swipe(play, 0.0338f, -0.197f);
		assertEquals(4, play.life);
		assertEquals(1, play.score);
		assertNull(shadowOf(play).getNextStartedActivity());
	}

	@Test
	public void windPushesTheBallToItsSide() {
		PlayActivity play = play(2);
		// 400 ms is 20 frames, with the ball still in flight near y 0.52; an ended shot would
		// reset x to 0.5.
		swipe(play, 0, -0.2f, 400);
		assertTrue(play.ballX > 0.5f);
		play = play(3);
		swipe(play, 0, -0.2f, 400);
		assertTrue(play.ballX < 0.5f);
	}

	@Test
	public void lighterGravityCarriesTheBallFarther() {
		// Gravity 100 makes friction 0.012 a frame, so the ball carries about 0.89 before its
		// speed falls under 0.002. Jupiter's 40 makes friction 0.03, giving only about 0.35, which
		// falls short of the goal.
		PlayActivity moon = play(27);
		swipe(moon, 0.022f, -0.128f);
		assertEquals(1, moon.score);
		PlayActivity jupiter = play(34);
		swipe(jupiter, 0.022f, -0.128f);
		assertEquals(0, jupiter.score);
		assertEquals(0, jupiter.life);
	}

	/** Plays a Time Attack to its time out, with one goal or none, and returns the score shown. */
	private static int timeAttack(boolean goal) {
		PlayActivity play = play(LevelManager.levelTimeAttack);
		// Cleared after onCreate's random draw; each ended shot draws new conditions.
		play.wind = 0;
		play.nWall = 0;
		if (goal)
			swipe(play, 0, -0.2f);
		swipe(play, -0.3f, -0.1f);
		// Forcing the shared timer to 0 ends the match on the next frame.
		PlayActivity.timer.time = 0;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent intent = result(play);
		assertTrue(intent.getBooleanExtra("ta", false));
		return intent.getIntExtra("score", -1);
	}

	@Test
	public void timeAttackScoresUntilTimeOutAndKeepsTheBest() {
		assertEquals(1, timeAttack(true));
		assertEquals(0, timeAttack(false));
		assertEquals(1, ProfileManager.profil.getBestScore());
	}

	@Test
	public void targetScoresOnlyThroughTheTarget() {
		PlayActivity play = play(LevelManager.numberofLevels);
		play.wind = 0;
		play.nWall = 0;
		// This target is 0.12 from the straight shot's landing at x 0.5, beyond the 0.06 radius.
		// The lines after the shot reset what the ended shot redrew.
		play.targetX = 0.38f;
		swipe(play, 0, -0.2f);
		assertEquals(0, play.score);
		play.wind = 0;
		play.nWall = 0;
		play.targetX = 0.5f;
		swipe(play, 0, -0.2f);
		assertEquals(1, play.score);
		PlayActivity.timer.time = 0;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent intent = result(play);
		assertTrue(intent.getBooleanExtra("target", false));
		assertEquals(1, intent.getIntExtra("score", -1));
		assertEquals(1, ProfileManager.profil.getBestScoreTargets());
	}

	@Test
	public void bannerHeightIsCapped() {
		AdChooserLayout ad = (AdChooserLayout) layout(play(0)).getChildAt(0);
		BaseAd baseAd = (BaseAd) ad.getChildAt(0);
		assertTrue(baseAd.getChildAt(0) instanceof AdView);
		baseAd.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
		assertTrue(baseAd.getMeasuredHeight() <= Utils.dpi(90));
	}
}
