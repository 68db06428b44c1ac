// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Loads a batch of native ads. The answer comes later, on the main looper: with a placement id,
 * onAdsLoaded, after which nextNativeAd hands out as many ads as were asked for, then null; with
 * an empty id, onAdError.
 */
public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int count;
    private final Queue<NativeAd> ads = new ArrayDeque<>();
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId.isEmpty()) {
                listener.onAdError(new AdError("No fill: empty placement id"));
                return;
            }
            for (int i = 0; i < count; i++) {
                ads.add(new NativeAd(context, placementId));
            }
            listener.onAdsLoaded();
        });
    }

    public NativeAd nextNativeAd() {
        return ads.poll();
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
