// Stand-in for Unity Ads, which the registry does not serve: see README.md.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Banner: a load with a placement id shows, on the main looper, a solid dark box with the word
 * "Ad" at its UnityBannerSize. An empty id leaves it empty.
 */
public class BannerView extends TextView {
    private final String placementId;
    private final UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId.isEmpty()) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = Math.round(size.width * density);
            params.height = Math.round(size.height * density);
            setLayoutParams(params);
            setBackgroundColor(0xFF37474F);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
            setText("Ad");
        });
    }
}
