package com.selneto.capilano;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import example.apps.FolderServer;

/**
 * The app's start (README): runs it under Robolectric as a device would. It serves
 * stubs/server/www in place of apps.example, points the JVM's proxy at that server, launches the
 * manifest's launcher activity, sends CONNECTIVITY_ACTION, and follows each activity that the app
 * starts until one waits for the user, printing its name and saving its screen under
 * target/screens. No taps. Not part of the test run; the tests use its device steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Files.createDirectories(Paths.get("target/screens"));
        try (FolderServer server = new FolderServer(Paths.get("stubs/server/www"))) {
            Activity activity = launch(server);
            for (int screen = 1; activity != null; screen++) {
                System.out.println("Activity: " + activity.getClass().getName());
                savePng(activity, Paths.get("target/screens", screen + "-" + activity.getClass().getSimpleName() + ".png"));
                activity = follow(activity);
            }
            System.out.println("Guides in Cons: " + Cons.listGuides.size());
        }
    }

    /** Launches the manifest's launcher activity and sends the connectivity broadcast, proxied to server. */
    static Activity launch(FolderServer server) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            sendConnectivity();
            waitForSplash(activity);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        return activity;
    }

    /** A device sends the current connectivity as a sticky broadcast. */
    static void sendConnectivity() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
    }

    /** Idles the main looper while the splash's own thread holds its pause. */
    static void waitForSplash(Activity activity) throws InterruptedException {
        Thread pause = activity instanceof SplashActivity ? ((SplashActivity) activity).splashTread : null;
        while (pause != null && pause.isAlive()) {
            shadowOf(getMainLooper()).idle();
            pause.join(20);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The activity that the given one started, created and shown; null while it waits for the user. */
    static Activity follow(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void savePng(Activity activity, Path file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
