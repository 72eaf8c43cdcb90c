/*
 * Exercises the sy view of a zy Activity: the lists and banner filled from the site, a drag
 * started on a row, and the banner after the Activity is recreated. The tests poll with waitFor
 * until both lists have six rows or the banner has an adapter, since these fill asynchronously.
 * They then read child views and the intents that clicks start.
 */
package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.rows;
import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SyTest {
    @Test
    public void homeListsComeFromTheSiteAndRowsAndBannerPagesOpenTheirComic() {
        zy screen = Frame.open();
        View home = screen.findViewById(R.id.sy);
        waitFor(() -> rows(home, R.id.v7lb1) == 6 && rows(home, R.id.v7lb2) == 6, 10000);

        RecyclerView hot = home.findViewById(R.id.v7lb1);
        View first = hot.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("星河少年", ((TextView) first.findViewById(R.id.wb1)).getText().toString());
        assertEquals("第4话 决战", ((TextView) first.findViewById(R.id.wb2)).getText().toString());
        // A row opens mhxq, with the row's address as mhurl.
        first.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(mhxq.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://m.pufei8.com/manhua/1335/", opened.getStringExtra("mhurl"));

        ViewPager banner = home.findViewById(R.id.hdct1);
        waitFor(() -> banner.getAdapter() != null, 5000);
        // The banner holds 3 pages, and a click on page 0 opens the address shown in its mhid.
        assertEquals(3, banner.getAdapter().getCount());
        View page = banner.getChildAt(0);
        assertEquals("http://m.pufei8.com/manhua/1335/", ((TextView) page.findViewById(R.id.mhid)).getText().toString());
        page.performClick();
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://m.pufei8.com/manhua/1335/", opened.getStringExtra("mhurl"));
    }

    @Test
    public void aDragThatStartsOnARowScrollsThePageAndTheTopBarFollows() {
        zy screen = Frame.open();
        View home = screen.findViewById(R.id.sy);
        waitFor(() -> rows(home, R.id.v7lb1) == 6, 10000);
        int[] at = new int[2];
        ((RecyclerView) home.findViewById(R.id.v7lb1)).getChildAt(0).getLocationInWindow(at);
        View window = screen.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        // Events go to the decor view, so the whole dispatch chain, not just the row, decides
        // which view scrolls.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Each of the ten moves goes 20 px further up, ending 200 px above the start.
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + 10 - 20 * i, 0));
        }
        NestedScrollView page = home.findViewById(R.id.qtgd1);
        // Only a lower bound is checked, because touch slop takes part of the 200 px.
        assertTrue(page.getScrollY() >= 10);
        View bar = ((ViewGroup) page.getParent()).getChildAt(1); // xxbj1, after the page (rows hold an xxbj1 too)
        // Once the page has scrolled, the bar's background colour must no longer be fully
        // transparent.
        assertNotEquals(0, Color.alpha(((ColorDrawable) bar.getBackground()).getColor()));
        // The up event lands at the last move point (at[1] + 10 - 200 = at[1] - 190), so the
        // gesture ends cleanly.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, at[0] + 10, at[1] - 190, 0));
    }

    @Test
    public void aRecreatedFrameShowsTheBannersThreePagesAgain() {
        Frame.tables();
        // The ActivityController is kept instead of using Frame.open(), because recreate() needs
        // it.
        ActivityController<zy> frame = Robolectric.buildActivity(zy.class).setup();
        // Turn 0 checks the first Activity and turn 1 the one made by recreate().
        for (int turn = 0; turn < 2; turn++) {
            ViewPager banner = frame.get().findViewById(R.id.sy).findViewById(R.id.hdct1);
            waitFor(() -> banner.getAdapter() != null, 5000);
            assertEquals(3, banner.getAdapter().getCount());
            Set<String> shown = new TreeSet<>();
            for (int i = 0; i < 3; i++) {
                // A ViewPager keeps only the current page and its neighbours as children, so
                // stepping through items 0 to 2 is what puts all three pages in view.
                banner.setCurrentItem(i, false);
                for (int j = 0; j < banner.getChildCount(); j++) {
                    shown.add(((TextView) banner.getChildAt(j).findViewById(R.id.mhid)).getText().toString());
                }
            }
            // The TreeSet sorts the addresses, so this string does not depend on the order in
            // which pages were met.
            assertEquals("[http://m.pufei8.com/manhua/1335/, http://m.pufei8.com/manhua/1418/, http://m.pufei8.com/manhua/3094/]", shown.toString());
            frame.recreate();
        }
    }
}
