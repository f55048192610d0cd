package com.jalreto.game.soccer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalreto.game.soccer.R;
import com.jalreto.game.soccer.profiles.ProfileManager;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivitiesTest {

	@Before
	public void profile() {
		ProfileManager.onInitialize(RuntimeEnvironment.getApplication());
		ProfileManager.profil1.create("soccer");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Lets the screen's worker threads post to the main looper until the view shows the text. */
	private static String await(Activity activity, int id, String expected) throws InterruptedException {
		for (int i = 0; i < 100 && !text(activity, id).equals(expected); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return text(activity, id);
	}

	@Test
	public void afterAMatchShowsProgressOrScore() {
		ProfileManager.profil.level = 5;
		Activity display = Robolectric.buildActivity(DisplayScoreActivity.class, new Intent().putExtra("up", true)).setup().get();
		assertEquals("Canada level is now unlocked !", text(display, R.id.tv_unlock));
		assertEquals("19 % to unlock Time Attack mode", text(display, R.id.tv_advancement));
		assertEquals("14 % to unlock Target mode", text(display, R.id.tv_advancement_target));

		display = Robolectric.buildActivity(DisplayScoreActivity.class, new Intent().putExtra("ta", true).putExtra("score", 7)).setup().get();
		assertEquals("Score : 7", text(display, R.id.tv_unlock));
		assertEquals(View.GONE, display.findViewById(R.id.progress_bar).getVisibility());
		display.findViewById(R.id.background).performClick();
		assertEquals(StageSelectActivity.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void scoreScreensShowProgressThenBestScores() throws InterruptedException {
		Activity hub = Robolectric.buildActivity(ScoreActivity.class).setup().get();
		hub.findViewById(R.id.btn_ta_scores).performClick();
		assertEquals(TimeAttackScoreActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		hub.findViewById(R.id.btn_target_scores).performClick();
		assertEquals(TargetScoreActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

		ProfileManager.profil.level = 13;
		Activity ta = Robolectric.buildActivity(TimeAttackScoreActivity.class).setup().get();
		assertEquals(View.VISIBLE, ta.findViewById(R.id.ll_lock).getVisibility());
		assertEquals(View.GONE, ta.findViewById(R.id.ll_ta).getVisibility());
		assertEquals("50 % to unlock Time Attack mode", text(ta, R.id.tv_advancement));

		ProfileManager.profil.level = 35;
		ProfileManager.profil.setBestScore(9);
		ProfileManager.profil.setBestScoreTargets(4);
		ta = Robolectric.buildActivity(TimeAttackScoreActivity.class).setup().get();
		assertEquals(View.VISIBLE, ta.findViewById(R.id.ll_ta).getVisibility());
		assertEquals("Best Score : 9", await(ta, R.id.tv_taScore, "Best Score : 9"));
		Activity target = Robolectric.buildActivity(TargetScoreActivity.class).setup().get();
		assertEquals("Best Score : 4", await(target, R.id.tv_taScore, "Best Score : 4"));
	}
}
