/*
 * Backend that accepts every lifecycle and tracking call and does nothing, giving each hook of
 * GoogleAnalytics_base an empty body.
 */
package com.jalreto.game.soccer.ads;

import android.content.Context;

public final class GoogleAnalytics_dummy extends GoogleAnalytics_base {

	@Override
	public void Application_OnCreate(Context context) {
		
	}

	@Override
	public void Application_OnTerminate() {
		
	}

	@Override
	public void startSession(String trackingId) {

	}

	@Override
	public void endSession() {

	}

	@Override
	public void track(String page) {
		
	}

	@Override
	public void trackAndDispatch(String page) {
		
	}

}
