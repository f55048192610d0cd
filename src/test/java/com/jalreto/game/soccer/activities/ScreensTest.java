/*
 * Robolectric tests for the stage select, briefing, after-match and score screens, each checking
 * the text, visibility and next activity the screen shows. Each test starts from a new profile
 * created in the @Before step. A test then sets static state such as ProfileManager.profil.level
 * or LevelManager.currentLevel before building an activity, because the screen reads that shared
 * state while it is set up. The text helper reads a TextView by id. The await helper idles the
 * main looper until work posted from other threads has reached the view.
 */
package com.jalreto.game.soccer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jalreto.game.soccer.R;
import com.jalreto.game.soccer.levels.LevelManager;
import com.jalreto.game.soccer.profiles.ProfileManager;

/** The screens around the match: stage select, briefing, after the match, score screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void profile() {
		// onInitialize runs first so that profil1 is set before create is called on it.
		// ProfileManagerTest shows that profil1 comes back non-null from onInitialize.
		ProfileManager.onInitialize(RuntimeEnvironment.getApplication());
		ProfileManager.profil1.create("soccer");
	}

	/**
	 * The cast fails if the id names a view that is not a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lets the screen's worker threads post to the main looper until the view shows the text. */
	private static String await(Activity activity, int id, String expected) throws InterruptedException {
		// The loop runs at most 250 rounds of 20 ms, about five seconds, and stops early once the
		// text matches.
		for (int i = 0; i < 250 && !text(activity, id).equals(expected); i++) {
			Thread.sleep(20);
			// Idling runs the messages that worker threads posted to the main looper; without it
			// the view would never change under Robolectric.
			shadowOf(Looper.getMainLooper()).idle();
		}
		// This returns the last text even when it never matched, so the caller's assertEquals
		// reports what was actually shown.
		return text(activity, id);
	}

	@Test
	public void gridOpensOnProfilePageAndStartsOpenLevels() {
		// With level 10 the grid opens on Medium. At nine cells a page, cell 1 is level 10 and
		// fully opaque, while cell 2 is level 11 and dimmed.
		ProfileManager.profil.level = 10;
		StageSelectActivity stage = Robolectric.buildActivity(StageSelectActivity.class).setup().get();
		GridView grid = stage.findViewById(R.id.gridview);
		assertEquals("Medium", text(stage, R.id.tv_level));
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals(1f, grid.getAdapter().getView(1, null, grid).getAlpha(), 0);
		assertTrue(grid.getAdapter().getView(2, null, grid).getAlpha() < 1f);

		// The third argument is the item id, here the absolute level 11. A locked cell only toasts
		// and starts no activity.
		grid.performItemClick(null, 2, 11);
		assertEquals(stage.getString(R.string.locked), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(stage).getNextStartedActivity());

		// The pages run Easy, Medium, Hard, Planets. The right arrow hides on the last page and
		// the left arrow on the first, so three left clicks from Planets land on Easy.
		stage.findViewById(R.id.btn_arrow_right).performClick();
		assertEquals("Hard", text(stage, R.id.tv_level));
		stage.findViewById(R.id.btn_arrow_right).performClick();
		assertEquals("Planets", text(stage, R.id.tv_level));
		assertEquals(View.INVISIBLE, stage.findViewById(R.id.btn_arrow_right).getVisibility());
		for (int i = 0; i < 3; i++)
			stage.findViewById(R.id.btn_arrow_left).performClick();
		assertEquals("Easy", text(stage, R.id.tv_level));
		assertEquals(View.INVISIBLE, stage.findViewById(R.id.btn_arrow_left).getVisibility());

		// Clicking an open cell stores its level in LevelManager.currentLevel and starts the
		// briefing screen.
		grid.performItemClick(null, 4, 4);
		assertEquals(ShowMatchActivity.class.getName(), shadowOf(stage).getNextStartedActivity().getComponent().getClassName());
		assertEquals(4, LevelManager.currentLevel);
	}

	@Test
	public void briefingWordsEachKindOfLevel() {
		// currentLevel is zero-based: index 25 is shown as "Level 26".
		LevelManager.currentLevel = 25;
		ShowMatchActivity match = Robolectric.buildActivity(ShowMatchActivity.class).setup().get();
		assertEquals("Brazil", text(match, R.id.tv_country));
		assertEquals("Level 26", text(match, R.id.tv_level));
		assertEquals("Very Windy", text(match, R.id.tv_weather));
		assertEquals("Strong", text(match, R.id.tv_defense));
		assertEquals("Score 3 goals with 1 ball", text(match, R.id.tv_objectives));
		assertEquals("On", text(match, R.id.tv_timer));

		// On a Planets level the weather row is retitled "Gravity" and the timer is off.
		LevelManager.currentLevel = 33;
		match = Robolectric.buildActivity(ShowMatchActivity.class).setup().get();
		assertEquals("Saturn", text(match, R.id.tv_country));
		assertEquals("Gravity", text(match, R.id.tv_weather_title));
		assertEquals("Heavy", text(match, R.id.tv_weather));
		assertEquals("Off", text(match, R.id.tv_timer));

		// The time attack level describes its weather as a range and keeps the timer on.
		LevelManager.currentLevel = LevelManager.levelTimeAttack;
		match = Robolectric.buildActivity(ShowMatchActivity.class).setup().get();
		assertEquals("From light wind to very windy", text(match, R.id.tv_weather));
		assertEquals("On", text(match, R.id.tv_timer));

		match.findViewById(R.id.background).performClick();
		assertEquals(PlayActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
		// Tapping the background finishes the briefing as well as starting play.
		assertTrue(match.isFinishing());
	}
	@Test
	public void afterAMatchShowsProgressOrScore() {
		// With "up" set, the screen names the level just unlocked and shows progress toward both
		// modes. The percentages match level 5 over 26 and over 35, truncated: 19 and 14.
		ProfileManager.profil.level = 5;
		Activity display = Robolectric.buildActivity(DisplayScoreActivity.class, new Intent().putExtra("up", true)).setup().get();
		assertEquals("Canada level is now unlocked !", text(display, R.id.tv_unlock));
		assertEquals("19 % to unlock Time Attack mode", text(display, R.id.tv_advancement));
		assertEquals("14 % to unlock Target mode", text(display, R.id.tv_advancement_target));

		// With "ta" set, the screen shows the passed score instead of progress and hides the
		// progress bar.
		display = Robolectric.buildActivity(DisplayScoreActivity.class, new Intent().putExtra("ta", true).putExtra("score", 7)).setup().get();
		assertEquals("Score : 7", text(display, R.id.tv_unlock));
		assertEquals(View.GONE, display.findViewById(R.id.progress_bar).getVisibility());
		display.findViewById(R.id.background).performClick();
		assertEquals(StageSelectActivity.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scoreScreensShowProgressThenBestScores() throws InterruptedException {
		// The hub only routes: each button starts its own score screen.
		Activity hub = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		hub.findViewById(R.id.btn_ta_scores).performClick();
		assertEquals(TimeAttackScoreActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.btn_target_scores).performClick();
		assertEquals(TargetScoreActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		// Level 13 is short of Time Attack, so the lock panel shows and the score panel is gone;
		// 13 over 26 gives the 50 %.
		ProfileManager.profil.level = 13;
		Activity ta = Robolectric.buildActivity(TimeAttackScoreActivity.class).setup().get();
		assertEquals(View.VISIBLE, ta.findViewById(R.id.ll_lock).getVisibility());
		assertEquals(View.GONE, ta.findViewById(R.id.ll_ta).getVisibility());
		assertEquals("50 % to unlock Time Attack mode", text(ta, R.id.tv_advancement));

		// At level 35 both modes are open. The best scores are written through the profile's
		// setters so that the screens read them back.
		ProfileManager.profil.level = 35;
		ProfileManager.profil.setBestScore(9);
		ProfileManager.profil.setBestScoreTargets(4);
		ta = Robolectric.buildActivity(TimeAttackScoreActivity.class).setup().get();
		assertEquals(View.VISIBLE, ta.findViewById(R.id.ll_ta).getVisibility());
		// The best score reaches the view later through the looper, so a plain read right after
		// setup could still see the old text.
		assertEquals("Best Score : 9", await(ta, R.id.tv_taScore, "Best Score : 9"));
		Activity target = Robolectric.buildActivity(TargetScoreActivity.class).setup().get();
		// The target screen reuses the view id tv_taScore for its best score.
		assertEquals("Best Score : 4", await(target, R.id.tv_taScore, "Best Score : 4"));
	}
}
