/*
 * Drives the search screen through Robolectric. Each test types a keyword into the field and sends
 * Enter with enter(), then waits on the screen's public fields (jiazai_pd, searchPage, nowPage)
 * and its spq list. The tests cover paging, an empty keyword, a keyword with no match, and a new
 * search started while an older page load is held back by Net. open() runs before each test, so
 * every test starts on a freshly built screen.
 */
package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.zalrator.manhua.start.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private search screen;
    private EditText field;

    @Before
    public void open() {
        Start.useSite();
        screen = Robolectric.buildActivity(search.class).setup().get();
        field = screen.findViewById(R.id.bjk1);
    }

    private void enter(String keyword) {
        field.setText(keyword);
        // Down and up together make one whole Enter press, as a hardware keyboard would send it.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void aKeywordWithTwoResultPagesLoadsTheSecondAtTheBottom() {
        enter("少年");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.kp2).getVisibility());
        // The asserts below read state that is only final once jiazai_pd turns true.
        waitFor(() -> screen.jiazai_pd, 10000);
        assertEquals(24, screen.searchCount);
        assertEquals(2, screen.searchPage);
        assertEquals(0, screen.nowPage);
        assertEquals(21, screen.spq.cd());
        assertEquals("false", screen.spq.hq(0, R.id.wb5));

        RecyclerView list = screen.findViewById(R.id.v7lb1);
        // A fling to the end of the list asks for the next result page.
        Lists.flingToBottom(list);
        // Both conditions are checked, so the asserts below see the second page's rows (cd goes
        // from 21 to 25), not just the page counter moving.
        waitFor(() -> screen.nowPage == 1 && screen.jiazai_pd, 10000);
        assertEquals(25, screen.spq.cd());
        assertEquals("true", screen.spq.hq(24, R.id.wb5));
        // Once xxbj6 has hidden, another fling on the last page (nowPage 1 of searchPage 2) must
        // neither show it again nor move nowPage.
        waitFor(() -> screen.findViewById(R.id.xxbj6).getVisibility() == View.GONE, 5000);
        Lists.flingToBottom(list);
        assertEquals(View.GONE, screen.findViewById(R.id.xxbj6).getVisibility());
        assertEquals(1, screen.nowPage);

        // The started intent's mhurl must equal that row's mhlj value.
        list.findViewHolderForAdapterPosition(23).itemView.performClick();
        assertEquals(screen.spq.hq(23, R.id.mhlj),
                shadowOf(screen).getNextStartedActivity().getStringExtra("mhurl"));
        // wb1 empties the field and hides kp2; an1 then finishes the screen.
        screen.findViewById(R.id.wb1).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.kp2).getVisibility());
        screen.findViewById(R.id.an1).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyKeywordSearchesNothing() {
        enter("");
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
        // search_pd stays true, and no request is made, so the list stays at 0 rows.
        assertTrue(screen.search_pd);
        assertEquals(0, screen.spq.cd());
    }

    @Test
    public void aKeywordWithNoMatchSaysSoAndLeavesOneMarkerRow() {
        enter("不存在的书");
        // A miss still leaves one row, whose wb5 value is "true", and jiazai_pd stays false.
        waitFor(() -> screen.spq.cd() == 1, 10000);
        assertEquals("没有搜索到相关的内容", ShadowToast.getTextOfLatestToast());
        assertEquals("true", screen.spq.hq(0, R.id.wb5));
        assertFalse(screen.jiazai_pd);
    }

    @Test
    public void aNewSearchTakesNoRowsFromThePageTheLastOneWasLoading() throws Exception {
        enter("少年");
        waitFor(() -> screen.jiazai_pd, 10000);
        // Net holds every request whose address contains the result path, so the second-page load
        // that the fling starts stays pending while the new keyword is searched.
        try (Net net = new Net(null, "/e/search/result/")) {
            Lists.flingToBottom(screen.findViewById(R.id.v7lb1));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.xxbj6).getVisibility());
            enter("剑");
            waitFor(() -> screen.jiazai_pd && screen.spq.cd() == 3, 10000);
        }
        waitFor(() -> screen.findViewById(R.id.xxbj6).getVisibility() == View.GONE, 10000);
        assertEquals(3, screen.spq.cd());
        assertEquals(0, screen.nowPage);
        assertEquals(1, screen.searchPage);
    }
}
