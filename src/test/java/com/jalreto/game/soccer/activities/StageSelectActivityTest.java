package com.jalreto.game.soccer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

@RunWith(RobolectricTestRunner.class)
public class StageSelectActivityTest {

	@Before
	public void profile() {
		ProfileManager.onInitialize(RuntimeEnvironment.getApplication());
		ProfileManager.profil1.create("soccer");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void gridOpensOnProfilePageAndStartsOpenLevels() {
		ProfileManager.profil.level = 10;
		StageSelectActivity stage = Robolectric.buildActivity(StageSelectActivity.class).setup().get();
		GridView grid = stage.findViewById(R.id.gridview);
		assertEquals("Medium", text(stage, R.id.tv_level));
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals(1f, grid.getAdapter().getView(1, null, grid).getAlpha(), 0);
		assertTrue(grid.getAdapter().getView(2, null, grid).getAlpha() < 1f);

		grid.performItemClick(null, 2, 11);
		assertEquals(stage.getString(R.string.locked), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(stage).getNextStartedActivity());

		stage.findViewById(R.id.btn_arrow_right).performClick();
		assertEquals("Hard", text(stage, R.id.tv_level));
		stage.findViewById(R.id.btn_arrow_right).performClick();
		assertEquals("Planets", text(stage, R.id.tv_level));
		assertEquals(View.INVISIBLE, stage.findViewById(R.id.btn_arrow_right).getVisibility());
		for (int i = 0; i < 3; i++)
			stage.findViewById(R.id.btn_arrow_left).performClick();
		assertEquals("Easy", text(stage, R.id.tv_level));
		assertEquals(View.INVISIBLE, stage.findViewById(R.id.btn_arrow_left).getVisibility());

		grid.performItemClick(null, 4, 4);
		assertEquals(ShowMatchActivity.class.getName(), shadowOf(stage).getNextStartedActivity().getComponent().getClassName());
		assertEquals(4, LevelManager.currentLevel);
	}

	@Test
	public void briefingWordsEachKindOfLevel() {
		LevelManager.currentLevel = 25;
		ShowMatchActivity match = Robolectric.buildActivity(ShowMatchActivity.class).setup().get();
		assertEquals("Brazil", text(match, R.id.tv_country));
		assertEquals("Level 26", text(match, R.id.tv_level));
		assertEquals("Very Windy", text(match, R.id.tv_weather));
		assertEquals("Strong", text(match, R.id.tv_defense));
		assertEquals("Score 3 goals with 1 ball", text(match, R.id.tv_objectives));
		assertEquals("On", text(match, R.id.tv_timer));

		LevelManager.currentLevel = 33;
		match = Robolectric.buildActivity(ShowMatchActivity.class).setup().get();
		assertEquals("Saturn", text(match, R.id.tv_country));
		assertEquals("Gravity", text(match, R.id.tv_weather_title));
		assertEquals("Heavy", text(match, R.id.tv_weather));
		assertEquals("Off", text(match, R.id.tv_timer));

		LevelManager.currentLevel = LevelManager.levelTimeAttack;
		match = Robolectric.buildActivity(ShowMatchActivity.class).setup().get();
		assertEquals("From light wind to very windy", text(match, R.id.tv_weather));
		assertEquals("On", text(match, R.id.tv_timer));

		match.findViewById(R.id.background).performClick();
		assertEquals(PlayActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
		assertTrue(match.isFinishing());
	}
}
