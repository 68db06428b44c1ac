/*
 * Adapter over the mixed list shared with `RecyclerActivity`. The item type comes from an
 * `instanceof NativeAd` test. That type picks either a guide holder or a native ad holder, and
 * then either a title bind or an ad fill. The list is the same instance the activity changes, so
 * the activity's notify calls refresh the view.
 */
package com.selneto.capilano;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<Object> objectList;
    /**
     * Holds only the most recently bound guide holder; each guide bind overwrites it.
     */
    HolderRecyclerView recyclerViewHolder;
    Click.OnItemClickListener listener;
    private static final int View_List = 0;
    private static final int View_NativeAd = 1;

    public RecyclerAdapter(Context context, List<Object> objectList, Click.OnItemClickListener listener) {
        this.context = context;
        this.objectList = objectList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the native ad type becomes a guide row.
        if (viewType != View_NativeAd) {
            return new HolderRecyclerView(LayoutInflater.from(context), parent, listener);
        } else {
            // The layout's root must be a `NativeAdLayout`, or this cast fails.
            NativeAdLayout nativeAdLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.native_adfb_unit, parent, false);
            return new NativeFbHolder(nativeAdLayout);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type and the casts below come from the same `instanceof` test, so they always agree.
        if (getItemViewType(position) != View_NativeAd) {
            recyclerViewHolder = (HolderRecyclerView) holder;
            Guides guides = (Guides) objectList.get(position);

            recyclerViewHolder.title_textview.setText(guides.getTitle());
        } else {
            final NativeAd nativeAd = (NativeAd) objectList.get(position);
            populateNativeFb(holder, nativeAd);
        }
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return objectList.get(position) instanceof NativeAd ? View_NativeAd : View_List;
    }

    /**
     * Fills the ad's text from `NativeAd` getters and hides the button, keeping its space, when
     * there is no call to action. It adds the ad options view and registers the icon, media and
     * button as clickable. A null ad leaves the holder's views as they were.
     */
    private void populateNativeFb(RecyclerView.ViewHolder holder, NativeAd nativeAd) {
        NativeFbHolder fbHolder = (NativeFbHolder) holder;
        if (nativeAd != null) {
            fbHolder.adChoicesContainer.removeAllViews();
            fbHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
            fbHolder.tvAdBody.setText(nativeAd.getAdBodyText());
            fbHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
            fbHolder.tvAdSponsoredLabel.setText("Sponsored");
            fbHolder.btnCallToAction.setText(nativeAd.getAdCallToAction());
            fbHolder.btnCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, fbHolder.nativeAdLayout);
            fbHolder.adChoicesContainer.removeAllViews();
            fbHolder.adChoicesContainer.addView(adOptionsView, 0);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(fbHolder.ivAdIcon);
            clickableViews.add(fbHolder.mvAdMedia);
            clickableViews.add(fbHolder.btnCallToAction);

            nativeAd.registerViewForInteraction(fbHolder.nativeAdLayout, fbHolder.mvAdMedia, fbHolder.ivAdIcon, clickableViews);
        }
    }
}
