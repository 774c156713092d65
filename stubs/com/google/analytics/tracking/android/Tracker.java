package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small working replacement of the analytics library's tracker. Fields that are set stay for every
 * later hit; a hit is those fields with its own laid over them. There is no analytics server here,
 * so a hit is delivered to the device log under the tag "Analytics".
 */
public class Tracker {

	private final Map<String, String> fields = new LinkedHashMap<String, String>();

	public void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<String, String>(fields);
		hit.putAll(params);
		Log.i("Analytics", "hit " + hit);
	}
}
