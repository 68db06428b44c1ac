// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    /** The rendered ad: a solid box with the word "Ad"; its container gives the size. */
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setBackgroundColor(0xFF2E7D32);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText("Ad");
        return view;
    }
}
