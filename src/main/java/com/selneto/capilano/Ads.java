/*
 * Picks an ad network from the `Cons.FAN` and `Cons.UNITY` flags and shows banner, interstitial
 * and native ads. Placement IDs are read by index: `Cons.listFan` 0 is the banner, 1 the
 * interstitial and 2 the native ad; `Cons.listUnity` 0 is the game ID, 1 the banner and 2 the
 * interstitial. When both flags are set, the banner and interstitial paths use only the Facebook
 * branch. `inialiseAds` is called before the other methods so the SDKs are ready. The interstitial
 * helpers cover the screen with a non-cancellable loading dialog and start the caller's Intent
 * once their flow ends.
 */
package com.selneto.capilano;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class Ads {
    /**
     * Initializes every enabled SDK, so both can be active at once. `Cons.UNITYTEST` is passed as
     * Unity's test-mode argument.
     */
    public static void inialiseAds(Context context, Activity activity) {
        if (Cons.FAN) {
            AudienceNetworkAds.initialize(context);
        }
        if (Cons.UNITY) {
            UnityAds.initialize(activity, Cons.listUnity.get(0), Cons.UNITYTEST);
        }
    }

    /**
     * Adds at most one banner to the container, and none when both flags are false. The matching
     * ID list must hold the indexed entries, or `get` throws `IndexOutOfBoundsException`.
     */
    public static void bannerAds(Activity activity, Context context, RelativeLayout bannerContainer){
        if (Cons.FAN){
            AdView adView = new AdView(context, Cons.listFan.get(0), AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(adView);
            adView.loadAd();
        }else if (Cons.UNITY){
            BannerView bottomBanner = new BannerView(activity, Cons.listUnity.get(1), new UnityBannerSize(320, 50));
            // Also starts loading the interstitial placement, so a later `showUnityInters` may
            // find it ready.
            UnityAds.load(Cons.listUnity.get(2));
            bannerContainer.addView(bottomBanner);
            bottomBanner.load();
        }
    }

    /**
     * Does nothing when both flags are false, so callers start the Intent themselves in that case.
     */
    public static void showInters(Activity activity, Context context, Intent intent) {
            if (Cons.FAN){
                showIntersFb(activity, context, intent);
            }else if (Cons.UNITY){
                showUnityInters(activity, context, intent);
            }
    }

    /**
     * Shows the interstitial only if it is already ready; otherwise it only requests a load for a
     * later call. In both cases the dialog is dismissed and the Intent started right away, without
     * waiting for the ad to close.
     */
    private static void showUnityInters(Activity activity, Context context, Intent intent){
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        if (UnityAds.isReady(Cons.listUnity.get(2))) {
            UnityAds.show(activity, Cons.listUnity.get(2));
        } else {
            UnityAds.load(Cons.listUnity.get(2));
        }

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        context.startActivity(intent);
    }

    /**
     * Creates and loads a new interstitial on each call and shows it as soon as it loads. The
     * Intent is started from exactly one of two callbacks: after the ad is dismissed, or on a load
     * error.
     */
    private static void showIntersFb(Activity activity, Context context, Intent intent) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        final InterstitialAd interstitialAd = new InterstitialAd(activity.getApplicationContext(), Cons.listFan.get(1));
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d(Cons.TAG, " onInterstitialDismissed " + ad.toString());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                context.startActivity(intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(Cons.TAG, " onError " + adError.getErrorMessage());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                context.startActivity(intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(Cons.TAG, " onAdLoaded " + ad.toString());
                // The loading dialog stays up behind the ad until `onInterstitialDismissed`
                // removes it.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Loads one native ad, renders it with the SDK's built-in template, and replaces the
     * container's children with it. On error the container keeps its current content.
     */
    public static void showFacebookNativeAd(Context context, RelativeLayout adContainer) {
        final NativeAd nativeAd = new NativeAd(context, Cons.listFan.get(2));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(context, nativeAd);
                adContainer.removeAllViews();
                // The height of 600 is in pixels, because `LayoutParams` sizes are pixel values.
                adContainer.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        }).build());
    }
}
