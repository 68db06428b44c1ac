// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
