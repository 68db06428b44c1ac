// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/** The ad-choices mark of a native ad: a small "i". */
public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("i");
    }
}
