/*
 * Sends screen views through the Play services analytics library. Application_OnCreate must run
 * first: it stores the context, builds the page prefix from the app's version name and creates the
 * tracker. track adds the prefix to each page name and sends an app view hit. endSession only
 * drops the tracker, so later tracks send nothing until startSession runs again.
 */
package com.jalreto.game.soccer.ads;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public final class GoogleAnalytics_gms extends GoogleAnalytics_base {

	private String _pagePrefix = null;
	private Tracker _tracker = null;
	private com.google.android.gms.analytics.GoogleAnalytics _analytics = null;
	private Context context;
	
	public void Application_OnCreate(Context context){
		this.context = context;
		try {
			// Example: version name 1.2 and page Menu give the screen name Android/1.2/Menu; if
			// the version can't be read, the name is Android/?/Menu.
			_pagePrefix = "Android/" + getAppVersion(this.context) + "/";
			startSession("UA-00000000-0");
		} catch (Exception e) {
		}
	}
	
	private static final String getAppVersion(Context context) {
		String ret = "?";
		try {
			ret = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}catch (Exception e){
		}
		return ret;
	}

	public void Application_OnTerminate(){
		endSession();
	}
	
	public void startSession(String trackingId) {
		try {
			// A tracker that already exists is kept, so a second call with another id has no
			// effect.
			if (_tracker == null) {
				_analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(context);
				_tracker = _analytics.newTracker(trackingId);
			}
		} catch (Exception e) {
		}
	}

	public void endSession() {
		try {
			if (_tracker != null) {
				_tracker = null;
			}
		} catch (Exception e) {
		}
	}

	public void track(String page) {
		try {
			if (_tracker != null) {
				_tracker.setScreenName(_pagePrefix + page);
				_tracker.send(new HitBuilders.AppViewBuilder().build());
			}
		} catch (Exception e) {
		}
	}

	public void trackAndDispatch(String page) {
		track(page);
	}

}
