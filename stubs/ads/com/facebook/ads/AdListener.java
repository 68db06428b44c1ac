// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

/** Callbacks shared by the interstitial and native listeners. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
