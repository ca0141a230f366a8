/*
 * Keeps the running Application in a static for helpers without a Context, and starts the
 * analytics session as the process starts.
 */
package com.mivorio.dev660614.app795401;

import android.app.Application;

public class MivorioApplication extends Application {

	private static MivorioApplication instance;

	public static MivorioApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		com.flurry.android.a.a(new AnalyticsTrackerListener());
		AnalyticsTracker.startSession();
	}
}
