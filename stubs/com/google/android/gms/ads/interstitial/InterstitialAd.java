package com.google.android.gms.ads.interstitial;

/**
 * Stand-in for the Google Mobile Ads interstitial, which no registry here serves. The app only
 * declares fields of this type, so it has no members.
 */
public abstract class InterstitialAd {
}
