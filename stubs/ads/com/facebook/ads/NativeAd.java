// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Native ad with plain placeholder texts and a call to action. A load answers later, on the main
 * looper: onAdLoaded with a placement id, onError with an empty one.
 */
public class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfig buildLoadAdConfig() {
        return new NativeAdLoadConfig();
    }

    public void loadAd(NativeAdLoadConfig config) {
        NativeAdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId.isEmpty()) {
                listener.onError(this, new AdError("No fill: empty placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Sample Advertiser";
    }

    public String getAdBodyText() {
        return "A placeholder ad from the stand-in network.";
    }

    public String getAdSocialContext() {
        return "Placeholder social context";
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public boolean hasCallToAction() {
        return true;
    }

    /** Fills the media and icon views with solid placeholders in place of the ad's images. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        mediaView.setBackgroundColor(0xFF90A4AE);
        adIconView.setBackgroundColor(0xFF455A64);
    }

    /** The stand-in attaches nothing to the views, so there is nothing to release. */
    public void unregisterView() {
    }

    /** The load settings; it is its own builder. */
    public static class NativeAdLoadConfig {
        private NativeAdListener listener;

        public NativeAdLoadConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoadConfig build() {
            return this;
        }
    }
}
