package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Small working replacement of the analytics library's hit builder: collects the fields of one
 * hit under their parameter names ("&t" hit type, "&cd" screen, "&cs" campaign source ...).
 */
public class MapBuilder {

	/** The campaign parameters of a URL and the hit fields that they fill. */
	private static final String[][] CAMPAIGN_FIELDS = { { "utm_source", "&cs" },
			{ "utm_medium", "&cm" }, { "utm_campaign", "&cn" }, { "utm_term", "&ck" },
			{ "utm_content", "&cc" } };

	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
				.set("&el", label).set("&ev", value == null ? null : value.toString());
	}

	public MapBuilder set(String key, String value) {
		map.put(key, value);
		return this;
	}

	public MapBuilder setAll(Map<String, String> params) {
		map.putAll(params);
		return this;
	}

	/** Takes the campaign parameters that the URL carries into their hit fields. */
	public MapBuilder setCampaignParamsFromUrl(String url) {
		Uri uri = Uri.parse(url);
		for (String[] field : CAMPAIGN_FIELDS) {
			String value = uri.getQueryParameter(field[0]);
			if (value != null) {
				map.put(field[1], value);
			}
		}
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
