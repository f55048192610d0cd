/*
 * Drives a launcher start under Robolectric: the splash is built from a MAIN/LAUNCHER intent, the
 * looper clock is advanced so its delayed hand-off runs, and the menu is built from the intent the
 * splash started. The menu's decor view is then drawn into a bitmap saved as a PNG, and each
 * sibling of the play button has its text printed.
 */
package com.jalreto.game.soccer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.jalreto.game.soccer.activities.MainActivity;
import com.jalreto.game.soccer.activities.MenuActivity;

/**
 * Starts the game as a launcher would (Robolectric is the host): the splash passes on to the menu,
 * whose screen is written to target/menu.png and whose buttons are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Activity splash = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Two seconds of looper time are enough for the splash to start the menu, which
		// MenuActivityTest also relies on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View screen = menu.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist relative to the working directory, or
		// FileOutputStream throws.
		try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(menu.getClass().getSimpleName() + " shown, written to target/menu.png");
		// Every child of the play button's parent is cast to Button, so any other view there
		// throws ClassCastException.
		ViewGroup buttons = (ViewGroup) menu.findViewById(R.id.btn_play).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++)
			System.out.println("button: " + ((Button) buttons.getChildAt(i)).getText());
	}
}
