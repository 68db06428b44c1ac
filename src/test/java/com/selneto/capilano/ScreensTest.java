/*
 * Checks the plain tap path with no ads, from FirstActivity to RecyclerActivity to GuideActivity,
 * and what back does to the shared list.
 */
package com.selneto.capilano;

import static com.selneto.capilano.Fixtures.launch;
import static com.selneto.capilano.Fixtures.layOut;
import static com.selneto.capilano.Fixtures.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2, J3 and J4 with both ad networks off. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void noAds() {
        // Runs before each test, so that every test starts from three guides and empty id lists.
        Fixtures.cons(false, false, 3);
    }

    @Test
    public void welcomeTapOpensGuideList() {
        FirstActivity first = launch(FirstActivity.class);
        first.findViewById(R.id.welcome).performClick();
        assertTrue(next(first) instanceof RecyclerActivity);
    }

    @Test
    public void listShowsTitlesInOrderOpensTappedGuideAndBackClearsIt() {
        RecyclerActivity list = launch(RecyclerActivity.class);
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        // Gives the RecyclerView a 4000-pixel height so that all three rows are bound and counted
        // as children.
        layOut(recyclerView);
        assertEquals(3, recyclerView.getChildCount());
        for (int i = 0; i < 3; i++) {
            // With no ads, every row is a TextView in guide order, so child i shows "Guide i+1".
            assertEquals("Guide " + (i + 1), ((TextView) recyclerView.getChildAt(i)).getText().toString());
        }

        recyclerView.getChildAt(1).performClick();
        GuideActivity guide = (GuideActivity) next(list);
        assertEquals("Text 2", ((TextView) guide.findViewById(R.id.guidetxt)).getText().toString());

        list.onBackPressed();
        // Back is expected to empty the static listObject as well as finish the list.
        assertTrue(RecyclerActivity.listObject.isEmpty());
        assertTrue(list.isFinishing());
    }
}
