// Stand-in for Unity Ads, which the registry does not serve: see README.md.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Interstitials by placement id. Once initialised with a game id, a load of a placement id
 * answers later, on the main looper: the placement is ready until show() uses it. An empty
 * placement id never becomes ready.
 */
public class UnityAds {
    private static boolean initialized;
    private static final Set<String> readyPlacements = new HashSet<>();

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = !gameId.isEmpty();
    }

    public static void load(String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialized && !placementId.isEmpty()) {
                readyPlacements.add(placementId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    /** The stand-in's ad closes at once; showing it uses up the placement. */
    public static void show(Activity activity, String placementId) {
        readyPlacements.remove(placementId);
    }
}
