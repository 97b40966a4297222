/*
 * Puts an XListView in a bare Robolectric activity and records, in order, which of its two
 * listener callbacks fire. The pull helper feeds it synthetic touch sequences, and the footer is
 * reached through the list's own adapter, so the test sees the same header and footer rows that a
 * user would.
 */
package com.miratro.haoche.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import com.miratro.haoche.JobBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The car and collection lists: a long pull down refreshes, a short one does not; the footer loads more once. */
public class XListViewTest extends JobBase {

    @Test
    public void pullPastTheHeaderRefreshesAndTheFooterLoadsMoreOnce() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(screen, null);
        List<String> calls = new ArrayList<>();
        list.setXListViewListener(new XListView.OnLoadListener() {
            public void refresh() { calls.add("refresh"); }
            public void loadMore() { calls.add("loadMore"); }
        });
        list.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_list_item_1, List.of("a", "b")));
        screen.setContentView(list);
        // The header is 60 dp, converted to pixels with the screen density, so the pull distances
        // below keep the same ratio on any test density.
        float header = 60 * screen.getResources().getDisplayMetrics().density;

        pull(list, header);        // 1.8 times harder than it moves: too short
        assertEquals(List.of(), calls);
        // Going by the 1.8 ratio above, a pull of 2.5 header heights moves the header about 1.39
        // heights, past the point at which a refresh starts.
        pull(list, header * 2.5f);
        assertEquals(List.of("refresh"), calls);
        list.stopRefresh();

        list.setPullLoadEnable(true);
        // The footer is read as the last position of the list's adapter, which the test expects to
        // count it once pull loading is enabled.
        android.view.View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick();
        footer.performClick(); // still loading
        // No loading is ended between the two clicks, so the second click adds nothing.
        assertEquals(List.of("refresh", "loadMore"), calls);
    }

    private static void pull(XListView list, float by) {
        // The x coordinate stays at 10 throughout, so only vertical travel counts; the up event
        // ends where the move stopped, and the finger is released at full distance.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 10 + by, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 10 + by, 0));
    }
}
