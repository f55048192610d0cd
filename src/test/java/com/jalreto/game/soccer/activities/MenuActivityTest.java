/*
 * Each test builds a fresh MenuActivity under Robolectric and checks its effects through shadows:
 * started intents, toasts, dialogs and log entries. The first-run test keeps its controller so
 * that it can change the profile level and resume the menu. It then checks the mode buttons'
 * backgrounds and clicks against the new level.
 */
package com.jalreto.game.soccer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.jalreto.game.soccer.R;
import com.jalreto.game.soccer.levels.LevelManager;
import com.jalreto.game.soccer.profiles.ProfileManager;
import com.jalreto.game.soccer.sounds.SoundManager;
import com.jalreto.mmusia.activities.MMUSIAActivity;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/**
	 * Returns the resource id the button's background was created from; in these tests
	 * R.drawable.btn marks an unlocked mode button.
	 */
	private static int background(MenuActivity menu, int id) {
		return shadowOf(((Button) menu.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	private static Intent click(MenuActivity menu, int id) {
		menu.findViewById(id).performClick();
		// getNextStartedActivity removes the intent it returns, so null means no started intent is
		// left unread.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void splashPassesToMenu() {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Advances the looper clock two seconds so the splash's delayed start runs; the splash
		// must also finish itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void firstRunMakesProfileAndModesUnlockWithLevel() {
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		MenuActivity menu = controller.get();
		assertFalse(ProfileManager.profil1.isEmpty());
		assertEquals(0, (int) ProfileManager.profil.getLevel());
		assertTrue(SoundManager.getLoaded());
		assertNotEquals(R.drawable.btn, background(menu, R.id.btn_ta));
		assertNotEquals(R.drawable.btn, background(menu, R.id.btn_targets));

		// With the new profile at level 0, both mode buttons start nothing and only show a toast.
		assertNull(click(menu, R.id.btn_ta));
		assertEquals("Time Attack Mode is locked", ShadowToast.getTextOfLatestToast());
		assertNull(click(menu, R.id.btn_targets));
		assertEquals("Shoot The Target Mode is locked", ShadowToast.getTextOfLatestToast());

		// Level 26 unlocks Time Attack but not Target, which needs 35. Opening Time Attack starts
		// ShowMatchActivity with currentLevel set to 26.
		ProfileManager.profil.level = LevelManager.levelTimeAttack;
		controller.pause().resume();
		assertEquals(R.drawable.btn, background(menu, R.id.btn_ta));
		assertNotEquals(R.drawable.btn, background(menu, R.id.btn_targets));
		assertEquals(ShowMatchActivity.class.getName(), click(menu, R.id.btn_ta).getComponent().getClassName());
		assertEquals(LevelManager.levelTimeAttack, LevelManager.currentLevel);

		ProfileManager.profil.level = LevelManager.numberofLevels;
		controller.pause().resume();
		assertEquals(R.drawable.btn, background(menu, R.id.btn_targets));
		click(menu, R.id.btn_targets);
		assertEquals(LevelManager.numberofLevels, LevelManager.currentLevel);
	}

	@Test
	public void aboutShowsOncePerVersion() {
		Robolectric.buildActivity(MenuActivity.class).setup();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		// The about text is read from the data last loaded into the dialog's WebView.
		String html = shadowOf((WebView) about.findViewById(R.id.webAbout)).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("Soccer 1.0"));
		assertFalse(html.contains("\u00a4"));
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// reset clears the remembered dialog, so a null after the second menu starts means that
		// menu opened none once the first dialog's positive button was pressed.
		ShadowAlertDialog.reset();
		Robolectric.buildActivity(MenuActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void optionsMenuAndButtons() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(menu);
		// Clears any startup dialog so the next one found is the dialog item 0 opens.
		ShadowAlertDialog.reset();
		shadow.clickMenuItem(0);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		shadow.clickMenuItem(1);
		assertEquals(MMUSIAActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		shadow.clickMenuItem(3);
		assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());

		assertEquals(MMUSIAMoreGamesActivity.class.getName(), click(menu, R.id.btn_magma).getComponent().getClassName());
		assertEquals("http://www.vendor.example/privacypolicy", click(menu, R.id.btn_scores).getDataString());
		assertEquals(StageSelectActivity.class.getName(), click(menu, R.id.btn_play).getComponent().getClassName());

		// Item 2 finishes the menu, so it is clicked after every other check.
		shadow.clickMenuItem(2);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void pagesAreTracked() throws InterruptedException {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.btn_play).performClick();
		// The click can return before the tracking entry appears, so the log is checked up to 100
		// times, 50 ms apart, about five seconds.
		for (int i = 0; i < 100 && !tracked("Android/1.0/play"); i++)
			Thread.sleep(50);
		assertTrue(tracked("Android/1.0/play"));
	}

	private static boolean tracked(String page) {
		// A match is a Tracker-tagged log message ending in a space followed by the page path.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker"))
			if (item.msg.endsWith(" " + page))
				return true;
		return false;
	}
}
