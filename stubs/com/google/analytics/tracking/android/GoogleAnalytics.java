package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Small working replacement of the analytics library's entry point: hands out one tracker per
 * property id. There is no analytics server here; see Tracker.
 */
public class GoogleAnalytics {

	private static final GoogleAnalytics instance = new GoogleAnalytics();
	private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();

	public static GoogleAnalytics getInstance(Context context) {
		return instance;
	}

	public Tracker getTracker(String trackingId) {
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = new Tracker();
			tracker.set("&tid", trackingId);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}
}
