/*
 * Drives the category list screen fl_list in Robolectric, with HTTP sent to the local site that
 * Start.useSite sets up. The tests cover the first page load, loading more at the bottom, the
 * marker row at the end, a category the site does not list, and pull-to-refresh. fl_list is
 * reached either by a tap on zy's category list, picked up with Start.follow, or built directly
 * with a name extra. waitFor then runs the main looper until the app's posted results arrive, and
 * Lists moves the list so that its scroll listener fires.
 */
package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalrator.manhua.start.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlListTest {
    /**
     * Runs before every test, so each screen's HTTP goes through the proxy properties that useSite
     * writes.
     */
    @Before
    public void site() {
        Start.useSite();
    }

    /**
     * Builds fl_list as if it were started with the given category name in the name extra, without
     * going through the category grid.
     */
    private static fl_list open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), fl_list.class).putExtra("name", name);
        return Robolectric.buildActivity(fl_list.class, intent).setup().get();
    }

    @Test
    public void aCategoryLoadsItsFirstPageThenTheNextAtTheBottomEndingWithTheMarkerRowAndNoMore() {
        zy frame = Frame.open();
        // Clicks the xxbj3 view of the tab bar and idles the looper, so the page holding the
        // category list is laid out before it is read.
        Frame.tab(frame, R.id.xxbj3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = frame.findViewById(R.id.fl).findViewById(R.id.v7lb1);
        assertEquals(9, categories.getAdapter().getItemCount());
        // Tapping the first category starts fl_list. follow waits for that intent and builds the
        // screen from it, so the name extra and the title text can both be checked.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity next = Start.follow(5000);
        assertEquals("热血", next.getIntent().getStringExtra("name"));
        fl_list screen = (fl_list) next;
        assertEquals("热血", ((TextView) screen.findViewById(R.id.wb1)).getText().toString());

        // Waits until nowPage is 1 and jiazaipd is true. The values asserted next, cd() 25,
        // flCount 30 and flPage 2, come from that first page.
        waitFor(() -> screen.nowPage == 1 && screen.jiazaipd, 10000);
        assertEquals(25, screen.spq.cd());
        assertEquals(30, screen.flCount);
        assertEquals(2, screen.flPage);
        assertEquals("http://m.pufei8.com/manhua/1335/index.html", screen.spq.hq(0, R.id.mhlj));

        RecyclerView list = screen.findViewById(R.id.v7lb1);
        // A fling to the last row lets the scroll listener see the list at rest at the bottom,
        // which is expected to fetch page 2. cd() then goes from 25 to 31, and row 30 has wb5 set
        // to "true".
        Lists.flingToBottom(list);
        waitFor(() -> screen.nowPage == 2, 10000);
        assertEquals(31, screen.spq.cd());
        assertEquals("true", screen.spq.hq(30, R.id.wb5));
        waitFor(() -> screen.findViewById(R.id.xxbj5).getVisibility() == View.GONE, 5000);
        list.scrollToPosition(30);
        shadowOf(Looper.getMainLooper()).idle();
        View marker = list.findViewHolderForAdapterPosition(30).itemView;
        // The marker row is expected to be 40 dp tall, converted to pixels as Math.round(40 *
        // density); at density 1.5 that is 60 px.
        assertEquals(Math.round(40 * screen.getResources().getDisplayMetrics().density), marker.getLayoutParams().height);
        assertEquals(View.VISIBLE, marker.findViewById(R.id.xxbj3).getVisibility());
        // Scrolling to the top and then to the bottom again must load nothing more once the marker
        // row is present: jiazaipd stays true and cd() stays 31.
        Lists.flingTo(list, 0);
        Lists.flingToBottom(list);
        assertTrue(screen.jiazaipd);
        assertEquals(31, screen.spq.cd());

        // Clicking row 29 is expected to start mhxq with that row's mhlj value as mhurl. The
        // intent is read directly because the screen itself is not needed.
        list.findViewHolderForAdapterPosition(29).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(mhxq.class.getName(), opened.getComponent().getClassName());
        assertEquals(screen.spq.hq(29, R.id.mhlj), opened.getStringExtra("mhurl"));
    }

    @Test
    public void aCategoryTheSiteDoesNotListEndsInOneMarkerRowAndLoadsNoMore() throws Exception {
        // For a name the site has no listing for, the screen is expected to end with cd() 1, that
        // row being a marker. Even after a fling to the bottom, nowPage stays 0 and xxbj5 stays
        // GONE.
        fl_list screen = open("科幻");
        waitFor(() -> !screen.jiazaipd && screen.spq.cd() > 0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.spq.cd());
        assertEquals("true", screen.spq.hq(0, R.id.wb5));
        Lists.flingToBottom(screen.findViewById(R.id.v7lb1));
        assertEquals(View.GONE, screen.findViewById(R.id.xxbj5).getVisibility());
        assertEquals(0, screen.nowPage);
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        fl_list screen = open("青春");
        waitFor(() -> screen.nowPage == 1 && screen.jiazaipd, 10000);
        assertEquals(2, screen.spq.cd());
        assertEquals(1, screen.flPage);
        // Overwriting row 0's wb1 and resetting nowPage means only a real reload can bring nowPage
        // back to 1 and the title back to what the site sends.
        screen.spq.sz(0, R.id.wb1, "changed");
        screen.nowPage = 0;
        // Lists.pull calls the SwipeRefreshLayout's listener directly, as a pull gesture would.
        Lists.pull(screen.findViewById(R.id.xlsxkj1));
        waitFor(() -> screen.nowPage == 1 && screen.jiazaipd, 10000);
        assertEquals(2, screen.spq.cd());
        assertEquals("青柠之夏", screen.spq.hq(0, R.id.wb1));
        assertTrue(screen.jiazaipd);
    }
}
