package com.selneto.capilano;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.Robolectric;

/** Cons as the splash fills it, and the device steps the tests share. */
final class Fixtures {
    private Fixtures() {
    }

    /** The flags, ids for each network that is on, and guides "Guide 1".."Guide n" with texts "Text 1"... */
    static void cons(boolean fan, boolean unity, int guides) {
        Cons.FAN = fan;
        Cons.UNITY = unity;
        Cons.STORE = null;
        Cons.listFan.clear();
        Cons.listUnity.clear();
        Cons.listGuides.clear();
        if (fan) {
            Cons.listFan.add("fan-banner");
            Cons.listFan.add("fan-inters");
            Cons.listFan.add("fan-native");
        }
        if (unity) {
            Cons.listUnity.add("unity-game");
            Cons.listUnity.add("unity-banner");
            Cons.listUnity.add("unity-inters");
        }
        for (int i = 1; i <= guides; i++) {
            Guides guide = new Guides();
            guide.setTitle("Guide " + i);
            guide.setGuide("Text " + i);
            Cons.listGuides.add(guide);
        }
    }

    static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Lets the main looper answer, then opens the activity that the given one started. */
    static Activity next(Activity activity) {
        shadowOf(getMainLooper()).idle();
        return AppStart.follow(activity);
    }

    /** Lays a view out on a tall screen, so that a RecyclerView binds every row. */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 4000);
    }

    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
