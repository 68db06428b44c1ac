/*
 * Drives the screens' ad paths under Robolectric, with each scenario first calling Fixtures.cons,
 * because Cons is static and its flags and placement ids decide which network a screen uses. The
 * Facebook ad classes answer loads and shows by posting to the main looper. A test therefore
 * checks the state before idling, when nothing has answered yet, and again after idling. Setting a
 * placement id to "" makes those classes fail the load, which is how the error paths are reached.
 */
package com.selneto.capilano;

import static android.os.Looper.getMainLooper;
import static com.selneto.capilano.Fixtures.launch;
import static com.selneto.capilano.Fixtures.layOut;
import static com.selneto.capilano.Fixtures.next;
import static com.selneto.capilano.Fixtures.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J5 to J9: the ad paths of the screens, through Ads and the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerIsFacebookFirstThenUnityElseNone() {
        Fixtures.cons(true, true, 3);
        RelativeLayout banner = launch(FirstActivity.class).findViewById(R.id.banner);
        assertEquals(1, banner.getChildCount());
        assertEquals("Ad", ((AdView) banner.getChildAt(0)).getText().toString());

        Fixtures.cons(false, true, 3);
        // Index 2 is the interstitial id in the order Fixtures.cons adds Unity ids (game, banner,
        // inters). A unique name lets the isReady check below show that this launch also left that
        // placement ready.
        Cons.listUnity.set(2, "unity-inters-banner");
        banner = launch(FirstActivity.class).findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof BannerView);
        assertTrue(UnityAds.isReady("unity-inters-banner"));

        Fixtures.cons(false, false, 3);
        // With both flags off, the list screen's banner container is expected to stay empty.
        banner = launch(RecyclerActivity.class).findViewById(R.id.bannerrecycler);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void facebookInterstitialOpensNextScreenOnceDismissedOrFailed() {
        // The same steps run with a real interstitial id and with "", so that either a dismissed
        // ad or a failed load must lead to the list screen.
        for (String placement : new String[] {"fan-inters", ""}) {
            Fixtures.cons(true, false, 3);
            // Index 1 is the interstitial id; "" makes InterstitialAd.loadAd report onError
            // instead of onAdLoaded.
            Cons.listFan.set(1, placement);
            FirstActivity first = launch(FirstActivity.class);
            first.findViewById(R.id.welcome).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Nothing has started yet, because InterstitialAd's answers are posted to the main
            // looper rather than run during the tap.
            assertNull(started(first));

            // idle() runs until the queue is empty. For a real id, that covers the load answer and
            // also the displayed-then-dismissed pair that show() posts.
            shadowOf(getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(RecyclerActivity.class.getName(), started(first));
        }
    }

    @Test
    public void unityInterstitialIsShownWhenReadyElseOnlyLoaded() {
        Fixtures.cons(false, true, 3);
        Cons.listUnity.set(2, "unity-inters-shown");
        FirstActivity first = launch(FirstActivity.class);
        assertTrue(UnityAds.isReady("unity-inters-shown"));

        // The first tap finds the placement ready: the ad is used up, and RecyclerActivity starts
        // at once without waiting on the looper.
        first.findViewById(R.id.welcome).performClick();
        assertFalse(UnityAds.isReady("unity-inters-shown"));
        assertEquals(RecyclerActivity.class.getName(), started(first));

        // The second tap finds nothing ready. The next screen still opens straight away, and
        // readiness returns only after the main looper has run.
        first.findViewById(R.id.welcome).performClick();
        assertEquals(RecyclerActivity.class.getName(), started(first));
        shadowOf(getMainLooper()).idle();
        assertTrue(UnityAds.isReady("unity-inters-shown"));
    }

    @Test
    public void nativeAdReplacesPlaceholderOnLoadAndKeepsItOnError() {
        Fixtures.cons(true, false, 3);
        FirstActivity first = launch(FirstActivity.class);
        RelativeLayout placeholder = first.findViewById(R.id.fl_adplaceholderfirst);
        assertEquals(1, placeholder.getChildCount());
        View ad = placeholder.getChildAt(0);
        // The height checked here is the one the ad path gave the rendered view;
        // NativeAdView.render sets no size of its own.
        assertEquals(600, ad.getLayoutParams().height);

        // Index 2 is the native id; "" makes NativeAd report onError, and the earlier ad must stay
        // in place.
        Cons.listFan.set(2, "");
        Ads.showFacebookNativeAd(first, placeholder);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, placeholder.getChildCount());
        assertSame(ad, placeholder.getChildAt(0));
    }

    @Test
    public void guideListHoldsNativeAdsAtSlotsOneAndFour() {
        Fixtures.cons(true, false, 5);
        RecyclerActivity list = launch(RecyclerActivity.class);
        // Five guides with ads at slots 1 and 4 give [G1, ad, G2, G3, ad, G4, G5], so the size is
        // 7.
        assertEquals(7, RecyclerActivity.listObject.size());
        assertTrue(RecyclerActivity.listObject.get(1) instanceof NativeAd);
        assertTrue(RecyclerActivity.listObject.get(4) instanceof NativeAd);

        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // Binding needs a laid-out RecyclerView; the tall layout lets rows up to position 5 get
        // holders.
        layOut(recyclerView);
        NativeAd nativeAd = (NativeAd) RecyclerActivity.listObject.get(4);
        NativeFbHolder row = (NativeFbHolder) recyclerView.findViewHolderForAdapterPosition(4);
        // Each text of the ad row comes from the matching NativeAd getter, apart from the fixed
        // "Sponsored" label.
        assertEquals(nativeAd.getAdvertiserName(), row.tvAdTitle.getText().toString());
        assertEquals(nativeAd.getAdBodyText(), row.tvAdBody.getText().toString());
        assertEquals(nativeAd.getAdSocialContext(), row.tvAdSocialContext.getText().toString());
        assertEquals("Sponsored", row.tvAdSponsoredLabel.getText().toString());
        assertEquals(nativeAd.getAdCallToAction(), row.btnCallToAction.getText().toString());
        assertEquals(View.VISIBLE, row.btnCallToAction.getVisibility());

        // By the slot trace above, position 5 holds G4, so the tap must open "Text 4" rather than
        // an off-by-ads guide.
        recyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        GuideActivity guide = (GuideActivity) next(list);
        assertEquals("Text 4", ((TextView) guide.findViewById(R.id.guidetxt)).getText().toString());

        // A second delivery replaces the ads in their slots.
        list.nativeAdsManager.loadAds();
        shadowOf(getMainLooper()).idle();
        // The size stays 7, so the second delivery replaced the ads instead of inserting more.
        assertEquals(7, RecyclerActivity.listObject.size());
        assertNotSame(nativeAd, RecyclerActivity.listObject.get(4));
        assertTrue(RecyclerActivity.listObject.get(4) instanceof NativeAd);
    }

    @Test
    public void eachSdkIsInitialisedOnlyWhenItsFlagIsSet() {
        // Inside this block, the static methods of both SDK classes are mocks that record calls
        // and do nothing.
        try (MockedStatic<AudienceNetworkAds> fan = mockStatic(AudienceNetworkAds.class);
             MockedStatic<UnityAds> unity = mockStatic(UnityAds.class)) {
            Fixtures.cons(true, false, 3);
            launch(FirstActivity.class);
            fan.verify(() -> AudienceNetworkAds.initialize(any()));
            unity.verify(() -> UnityAds.initialize(any(), anyString(), anyBoolean()), never());

            Fixtures.cons(false, true, 3);
            FirstActivity first = launch(FirstActivity.class);
            // verify without a count means exactly one call in total, so the second launch, with
            // FAN off, must not initialise Facebook again.
            fan.verify(() -> AudienceNetworkAds.initialize(any()));
            // Unity is expected to be initialised with the activity, the game id at index 0 and
            // Cons.UNITYTEST.
            unity.verify(() -> UnityAds.initialize(first, "unity-game", Cons.UNITYTEST));
        }
    }
}
