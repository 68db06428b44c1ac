/*
 * Lists the guides in a RecyclerView and inserts Facebook native ads among them. The static
 * `listObject` holds both `Guides` and `NativeAd` objects. The adapter reads it directly, and
 * `GuideActivity` indexes it by the clicked position. The list is filled and the adapter attached
 * first; ads then load asynchronously and are inserted into the same list with adapter
 * notifications.
 */
package com.selneto.capilano;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;

public class RecyclerActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerAdapter recyclerAdapter;
    Context context;
    /**
     * Static so `GuideActivity` can look up the clicked guide. Each `onCreate` replaces it with a
     * fresh copy of `Cons.listGuides`.
     */
    static List<Object> listObject;
    RelativeLayout bannerrecycler;
    RelativeLayout fl_adplaceholderrecycler;
    int numberOfFbNativeAds;
    NativeAdsManager nativeAdsManager;
    /**
     * Ad number k is placed at index k * 3 + 1. With guides G0 to G5 this gives G0 A0 G1 G2 A1 G3
     * G4 A2 G5, with two guides between ads.
     */
    private final int AD_POSTIION = 1;
    private final int AD_POSTIION_EVERY_COUNT = 3;
    private List<NativeAd> nativeFbAdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler);

        context = this.getApplicationContext();

        listObject = new ArrayList<>();
        listObject.addAll(Cons.listGuides);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerAdapter = new RecyclerAdapter(this, listObject, new Click.OnItemClickListener() {
            @Override
            public void OnClick(View view, int position) {
                final Intent i = new Intent(getApplicationContext(), GuideActivity.class);
                i.putExtra("id", position);
                if (Cons.FAN | Cons.UNITY) {
                    Ads.showInters(RecyclerActivity.this, RecyclerActivity.this, i);
                } else {
                    startActivity(i);
                }
            }
        });
        recyclerView.setAdapter(recyclerAdapter);

        fl_adplaceholderrecycler = findViewById(R.id.fl_adplaceholderrecycler);
        bannerrecycler = findViewById(R.id.bannerrecycler);

        // Integer division: 6 guides request 3 ads, 1 guide requests 0.
        numberOfFbNativeAds = listObject.size()/2;

        Ads.bannerAds(this, this.getApplicationContext(), findViewById(R.id.bannerrecycler));

        if (Cons.FAN) {
            Ads.showFacebookNativeAd(getApplicationContext(), fl_adplaceholderrecycler);
        } else {
            fl_adplaceholderrecycler.removeAllViews();
        }

        if (Cons.FAN){
            loadFbNative();
        }
    }

    @Override
    public void onBackPressed() {
        // Empties the shared list before leaving, so nothing from this screen remains in it.
        listObject.clear();
        super.onBackPressed();
    }

    void loadFbNative() {
        // Uses native placement index 2, the same placement as the single native ad.
        nativeAdsManager = new NativeAdsManager(getApplicationContext(), Cons.listFan.get(2), numberOfFbNativeAds);
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                for (int i = 0; i < numberOfFbNativeAds; i++) {
                    // A null returned here is skipped by `addNativeAd`'s null check.
                    NativeAd nativeAd = nativeAdsManager.nextNativeAd();
                    addNativeAd(i, nativeAd);
                }
            }

            @Override
            public void onAdError(AdError adError) {
                Log.d(Cons.TAG, "error fb native in recycler :"+adError.getErrorMessage());
            }
        });
        nativeAdsManager.loadAds();
    }

    /**
     * Puts an ad into slot `key`. If the slot already holds an ad, that ad is unregistered and
     * removed from both lists first. The ad joins `listObject` only if the list is longer than the
     * target index. For example, with 4 guides, slot 1 targets index 4, and the list already has 5
     * entries after ad 0, so the ad goes in before G3.
     */
    private void addNativeAd(int key, NativeAd nativeAd) {
        if (null == nativeAd) {
            return;
        }
        if (nativeFbAdList.size() > key && null != nativeFbAdList.get(key)) {
            nativeFbAdList.get(key).unregisterView();
            listObject.remove((key * AD_POSTIION_EVERY_COUNT) + AD_POSTIION);
            nativeFbAdList.remove(key);
            recyclerAdapter.notifyDataSetChanged();
        }
        // `add(key, …)` requires key ≤ size; the `onAdsLoaded` loop passes keys 0, 1, 2… in order,
        // which keeps that true.
        nativeFbAdList.add(key, nativeAd);
        if (listObject.size() > ((key * AD_POSTIION_EVERY_COUNT) + AD_POSTIION)) {
            listObject.add((key * AD_POSTIION_EVERY_COUNT) + AD_POSTIION, nativeAd);
            recyclerAdapter.notifyItemInserted((key * AD_POSTIION_EVERY_COUNT) + AD_POSTIION);
        }
    }

}
