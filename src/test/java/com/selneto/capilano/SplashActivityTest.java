/*
 * Launches the splash with a FolderServer serving JSON built here at Cons.URL's path, then checks
 * what the JSON puts into Cons and whether FirstActivity is started. The server is reached through
 * the JVM proxy properties, which serving sets and clearProxy removes after each test. The later
 * tests drive the device steps by hand to hit the splash's pause thread at chosen moments: a
 * delivery after the pause ends, a second broadcast during it, or the activity destroyed during
 * it.
 */
package com.selneto.capilano;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import example.apps.FolderServer;

/** J1: the splash, started from the launcher, loads the JSON at Cons.URL through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Ad settings shared by every served file. The first test expects the order of these short ids
     * in Cons.listFan ("b", "i", "n") and Cons.listUnity ("g", "ub", "ui").
     */
    private static final String ADS = "\"fan\": true, \"unity\": true, \"STORE\": \"Dev\","
            + " \"adsfan\": {\"fan_banner\": \"b\", \"fan_inters\": \"i\", \"fan_native\": \"n\"},"
            + " \"adsUnity\": {\"unity_id\": \"g\", \"unity_banner\": \"ub\", \"unity_inters\": \"ui\"}";
    private static final String TWO_GUIDES = "{" + ADS + ", \"guides\": [{\"title\": \"One\", \"guide\": \"First text\"},"
            + " {\"title\": \"Two\", \"guide\": \"Second text\"}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void emptyCons() {
        // No guides beforehand, so any guide count afterwards comes only from the served JSON.
        Fixtures.cons(false, false, 0);
    }

    @After
    public void clearProxy() {
        // Without this, a later test could send its requests to a server that has already been
        // closed.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Serves this JSON at Cons.URL's path, with the JVM's proxy pointed at it. */
    private FolderServer serving(String json) throws Exception {
        // Drops the scheme and host from Cons.URL, leaving its path, so the file lands under the
        // folder root where FolderServer serves it.
        Path file = folder.getRoot().toPath().resolve(Cons.URL.replaceFirst("^http://[^/]+/", ""));
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
        FolderServer server = new FolderServer(folder.getRoot().toPath());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Launches the app with this JSON served at Cons.URL's path. */
    private Activity launchServing(String json) throws Exception {
        // The server closes when this returns; AppStart.launch waits out the splash pause first,
        // so the fetch is finished by then.
        try (FolderServer server = serving(json)) {
            return AppStart.launch(server);
        }
    }

    @Test
    public void servedJsonFillsConsThenFirstActivityReplacesSplash() throws Exception {
        Activity splash = launchServing(TWO_GUIDES);

        assertTrue(Cons.FAN && Cons.UNITY);
        assertEquals(List.of("b", "i", "n"), Cons.listFan);
        assertEquals(List.of("g", "ub", "ui"), Cons.listUnity);
        assertEquals("Dev", Cons.STORE);
        assertEquals(2, Cons.listGuides.size());
        assertEquals("Two", Cons.listGuides.get(1).getTitle());
        assertEquals("Second text", Cons.listGuides.get(1).getGuide());
        // Fixtures.started reads the next started intent, so this test also proves that the splash
        // started FirstActivity itself.
        assertEquals(FirstActivity.class.getName(), Fixtures.started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineShowsNotConnectedAndFetchesNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // No active network makes the device look offline when the connectivity broadcast arrives.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = (SplashActivity) launchServing("{" + ADS + ", \"guides\": []}");

        assertEquals(app.getString(R.string.notconnected), ShadowToast.getTextOfLatestToast());
        // No pause thread is created offline, and STORE keeps the null that Fixtures.cons set.
        assertNull(splash.splashTread);
        assertNull(Cons.STORE);
        assertNull(Fixtures.started(splash));
    }

    @Test
    public void jsonWithoutGuidesShowsNetworkProblemAndSplashStays() throws Exception {
        Activity splash = launchServing("{" + ADS + "}");

        // STORE is filled from the JSON even though the missing guides stop the move to
        // FirstActivity.
        assertEquals("Dev", Cons.STORE);
        assertEquals("Network Problem", ShadowToast.getTextOfLatestToast());
        assertNull(Fixtures.started(splash));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void guidesDeliveredAfterThePauseStillOpenFirstActivity() throws Exception {
        // Fixtures.launch sends no connectivity broadcast, so the test controls when the fetch
        // begins.
        SplashActivity splash = Fixtures.launch(SplashActivity.class);
        try (FolderServer server = serving(TWO_GUIDES)) {
            AppStart.sendConnectivity();
            // The answer waits on the main looper until the pause is over.
            splash.splashTread.join();
            // Once the pause is over, idling lets the waiting answer reach the splash.
            shadowOf(getMainLooper()).idle();
            AppStart.waitForSplash(splash);
        }
        assertEquals(2, Cons.listGuides.size());
        assertEquals(FirstActivity.class.getName(), Fixtures.started(splash));
    }

    @Test
    public void secondBroadcastDuringThePauseOpensFirstActivityOnce() throws Exception {
        SplashActivity splash = Fixtures.launch(SplashActivity.class);
        try (FolderServer server = serving(TWO_GUIDES)) {
            AppStart.sendConnectivity();
            // The first pause thread is kept so it can be joined even if the second broadcast
            // replaces splashTread.
            Thread first = splash.splashTread;
            AppStart.sendConnectivity();
            AppStart.waitForSplash(splash);
            first.join();
        }
        assertEquals(FirstActivity.class.getName(), Fixtures.started(splash));
        // The started intent was consumed just before, so a second null shows that FirstActivity
        // was started only once.
        assertNull(Fixtures.started(splash));
    }

    @Test
    public void leavingTheSplashDuringThePauseOpensNothing() throws Exception {
        Fixtures.cons(false, false, 2);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        try (FolderServer server = serving(TWO_GUIDES)) {
            AppStart.sendConnectivity();
            Thread pause = controller.get().splashTread;
            // The activity is destroyed while the pause is running; the join and idle below then
            // let any late answer arrive before the check.
            controller.pause().stop().destroy();
            pause.join();
            shadowOf(getMainLooper()).idle();
        }
        assertNull(Fixtures.started(controller.get()));
    }
}
