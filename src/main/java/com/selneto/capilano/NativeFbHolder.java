/*
 * Keeps the subviews of an inflated `native_adfb_unit` layout. `RecyclerAdapter.populateNativeFb`
 * can then fill them on each bind without repeating the lookups.
 */
package com.selneto.capilano;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public class NativeFbHolder extends RecyclerView.ViewHolder {
    public MediaView ivAdIcon;
    public TextView tvAdSponsoredLabel;
    public Button btnCallToAction;
    public NativeAdLayout nativeAdLayout;
    public TextView tvAdTitle;
    public TextView tvAdSocialContext;
    public TextView tvAdBody;
    public MediaView mvAdMedia;
    public LinearLayout adChoicesContainer;

    /**
     * The root view must be a `NativeAdLayout`. Any id missing from the layout leaves its field
     * null.
     */
    public NativeFbHolder(NativeAdLayout itemView) {
        super(itemView);
        nativeAdLayout = itemView;
        mvAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        tvAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        tvAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        tvAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        tvAdSponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        btnCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        ivAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);

    }
}
