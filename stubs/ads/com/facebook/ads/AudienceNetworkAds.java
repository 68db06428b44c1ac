// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** The stand-in needs no set-up: its ads answer without it. */
    public static void initialize(Context context) {
    }
}
