/*
 * Shared global state for the app. It holds the ad network flags, the placement ID lists that
 * `Ads` reads by index, the guide list copied into `RecyclerActivity`, and store link prefixes.
 */
package com.selneto.capilano;

import java.util.ArrayList;
import java.util.List;

public class Cons {

    //Json
    public static final String URL = "http://apps.example/json/capilanolittleinghtmares.json";

    //Logcat
    public static final String TAG = "TAGFORPROJECT";

    //Ads
    public static boolean UNITYTEST = true;
    /**
     * Both default to false; with both false, every screen opens directly and shows no ads.
     */
    public static boolean FAN;
    public static boolean UNITY;

    public static List<String> listFan = new ArrayList<>();
    public static List<String> listUnity = new ArrayList<>();

    public static List<Guides> listGuides = new ArrayList<>();

    //Market
    public static final String APP = "https://play.google.com/store/apps/details?id=";
    public static String STORE;
    public static final String Store = "https://play.google.com/store/apps/developer?id=";
}
