package com.google.ads;

/**
 * Stand-in for the ad library's ad request (the ad service is not rebuilt here): it carries
 * nothing, so loading it shows no ad.
 */
public class AdRequest {
}
