/*
 * Application subclass that, at process start, creates a shared main-thread Handler and sets the
 * firstLaunch flag, which MenuActivity reads and clears.
 */
package com.jalreto.game.soccer.activities;

import android.app.Application;
import android.os.Handler;

public class App extends Application {
	public static Handler handler;
	public static final String MEDIATION_ID = "YOUR_MEDIATION_ID"; 
	public static boolean firstLaunch;
	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		firstLaunch = true;
	}
}
