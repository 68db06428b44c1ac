// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Where a native ad's image goes; NativeAd.registerViewForInteraction fills it. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
