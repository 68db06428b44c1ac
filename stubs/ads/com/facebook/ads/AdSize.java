// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

/** A banner's height in dp; the banner spans its container's width. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
