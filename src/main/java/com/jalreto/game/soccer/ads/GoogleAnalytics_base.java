/*
 * Defines the lifecycle and tracking hooks of an analytics backend. Every default body is empty,
 * so a subclass overrides only what it uses.
 */
package com.jalreto.game.soccer.ads;

import android.content.Context;

public abstract class GoogleAnalytics_base {
	
	public void Application_OnCreate(Context context){
		
	}
	
	public void Application_OnTerminate(){
		
	}
	
	public void startSession(String trackingId) {

	}

	public void endSession() {

	}

	public void track(String page) {

	}
	
	public void trackAndDispatch(String page) {

	}

}
