/*
 * Static front for analytics that lazily creates one shared GoogleAnalytics_gms backend. start
 * stores the context and creates the backend. track and trackAndDispatch also create it if needed,
 * then send each page on a new thread. stop ends the session and drops the backend, so the next
 * call builds a fresh one. Exceptions are caught and printed; the custom-variable and pack/level
 * methods do nothing.
 */
package com.jalreto.game.soccer.ads;

import android.content.Context;

public final class GoogleAnalytics  {

	public static final void setCustomVar(int index, String name, String value, int opt_scope){
	}
	
	public static final void trackPackAndLevel(int pack, int level){
	}

	public static final void trackPackAndLevelFinishedStar(int pack, int level, int score, int stars){
	}
	
	private static Context context;
	private static GoogleAnalytics_base impl;

	/**
	 * impl is assigned before Application_OnCreate runs, so it is kept even if that setup throws.
	 */
	private static final void checkObject() {
		try {
			if (impl == null) {
					impl = new GoogleAnalytics_gms();
				impl.Application_OnCreate(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void start(Context c) {
		// checkObject passes this stored context to the backend, so start should come before the
		// first tracking call.
		context = c;
		checkObject();
	}

	public static final void stop() {
		try {
			if (impl != null) {
				impl.endSession();
				impl = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void startAndDispatch(Context context, String page) {
		start(context);
		trackAndDispatch(page);
	}

	public static final void trackAndDispatch(final String page) {
		try {
			checkObject();
			if (impl != null) {
				new Thread() {
					public void run() {
						try {
							// impl is read again on the worker thread because stop may have
							// cleared it after the thread started.
							if (impl != null) {
								impl.trackAndDispatch(page);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static final void track(final String page) {
		try {
			checkObject();
			if (impl != null) {
				new Thread() {
					public void run() {
						try {
							if (impl != null) {
								impl.track(page);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
