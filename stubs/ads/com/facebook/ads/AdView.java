// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Banner: a load with a placement id shows, on the main looper, a solid blue box with the word
 * "Ad", as high as its AdSize and as wide as its container. An empty id leaves it empty.
 */
public class AdView extends TextView implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId.isEmpty()) {
                return;
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = Math.round(adSize.height * getResources().getDisplayMetrics().density);
            setLayoutParams(params);
            setBackgroundColor(0xFF1565C0);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
            setText("Ad");
        });
    }
}
