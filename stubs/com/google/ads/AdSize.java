package com.google.ads;

/**
 * Stand-in for the ad library's banner sizes (the ad service is not rebuilt here): only the size
 * that the app asks for.
 */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
