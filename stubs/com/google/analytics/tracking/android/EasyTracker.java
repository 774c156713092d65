package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/**
 * Small working replacement of the analytics library's automatic tracker: it reports each
 * screen's start and stop as hits named after the activity, and sends what the app hands it.
 */
public class EasyTracker extends Tracker {

	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return instance;
	}

	public void activityStart(Activity activity) {
		report(activity, "start");
	}

	public void activityStop(Activity activity) {
		report(activity, "end");
	}

	/** Sends an app-view hit of the activity with the session control ("&sc") given. */
	private void report(Activity activity, String sessionControl) {
		send(MapBuilder.createAppView().set("&cd", activity.getClass().getName())
				.set("&sc", sessionControl).build());
	}
}
