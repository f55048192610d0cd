/*
 * Stand-in for the analytics service's tracker (com.google.android.gms.analytics), not served
 * here: each hit is written to the log under the tag "Tracker" with its screen name.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", trackingId + " " + hit + " " + screenName);
	}
}
