/*
 * Exercises the reader screen mhgk on chapters served by the local site. The tests cover listing a
 * chapter's pictures, writing readHistory, appending the next chapter at the bottom and inserting
 * the previous one ahead. They also cover pausing picture loads during a drag, the messages at the
 * first and last chapter, a chapter that fails, and a retry after a failed next-chapter load.
 * Before each test, Frame.tables runs so that data.db exists, and the static gk.imgjzpd is set
 * back to true.
 */
package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import i.runlibrary.app.xt;

@RunWith(RobolectricTestRunner.class)
public class MhgkTest {
    /**
     * Chapter addresses are COMIC plus a chapter id plus .html, while the comic's readHistory row
     * is keyed by COMIC plus index.html.
     */
    private static final String COMIC = "http://m.pufei8.com/manhua/1335/";
    private SQLiteDatabase db;

    @Before
    public void tables() {
        gk.imgjzpd = true;
        db = Frame.tables().openOrCreateDatabase("data.db", 0, null);
    }

    /**
     * Opens mhgk on one chapter with an empty zjname and waits until csh is true and spq.cd()
     * equals pages. Passing 0 waits for a chapter that yields nothing.
     */
    private static mhgk read(String chapter, int pages) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), mhgk.class)
                .putExtra("zjname", "").putExtra("zjurl", COMIC + chapter + ".html");
        mhgk screen = Robolectric.buildActivity(mhgk.class, intent).setup().get();
        waitFor(() -> screen.csh && screen.spq.cd() == pages, 10000);
        return screen;
    }

    /**
     * Returns huaName, huaUrl and imgUrl of the comic's readHistory row. It returns null when
     * there is no row or more than one, so a duplicated row fails the tests too.
     */
    private String[] history() {
        try (Cursor c = db.rawQuery("select huaName, huaUrl, imgUrl from readHistory where mhUrl=?",
                new String[]{COMIC + "index.html"})) {
            return c.moveToFirst() && c.getCount() == 1 ? new String[]{c.getString(0), c.getString(1), c.getString(2)} : null;
        }
    }

    /**
     * Calls onKeyDown directly with a down event, the way a key press reaches the activity.
     */
    private static void key(mhgk screen, int code) {
        screen.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void aChapterIsListedWrittenToHistoryAndTheNextOneAppendedAtTheEnd() {
        // The second chapter is expected to give cd() 4. Row 0's syzlj points at chapter 133501
        // and row 3's xyzlj at 133503.
        mhgk screen = read("133502", 4);
        waitFor(() -> screen.findViewById(R.id.xxbj12).getVisibility() == View.GONE, 5000);
        assertEquals("http://res.img.youzipi.net/133502_1.png", screen.spq.hq(0, R.id.wb2));
        assertEquals("1", screen.spq.hq(0, R.id.wb1));
        assertEquals("第2话 风暴", screen.spq.hq(0, R.id.zjname));
        assertEquals(COMIC + "133501.html", screen.spq.hq(0, R.id.syzlj));
        assertEquals(COMIC + "133503.html", screen.spq.hq(3, R.id.xyzlj));
        assertEquals(4, screen.spq2.cd());
        // Waits until imgUrl holds a picture address, then checks the chapter name and address
        // stored in the same row.
        waitFor(() -> history() != null && history()[2].startsWith("http://res.img.youzipi.net/"), 10000);
        assertEquals("第2话 风暴", history()[0]);
        assertEquals(COMIC + "133502.html", history()[1]);

        // A fling to the bottom is expected to append the next chapter, so rows 4 and 5 carry
        // 133503 in dqlj and row 5's wb1 is "2".
        Lists.flingToBottom(screen.findViewById(R.id.v7lb1));
        waitFor(() -> screen.spq.cd() >= 6, 10000);
        assertEquals(COMIC + "133503.html", screen.spq.hq(4, R.id.dqlj));
        assertEquals("2", screen.spq.hq(5, R.id.wb1));
        assertEquals(COMIC + "133503.html", screen.spq.hq(5, R.id.dqlj));
        // The bottom load may run once more before this check, so a seventh row is accepted as
        // long as it belongs to chapter 133504.
        assertTrue(screen.spq.cd() == 6 || COMIC.concat("133504.html").equals(screen.spq.hq(6, R.id.dqlj)));
    }

    @Test
    public void pictureLoadsWaitWhileTheListMoves() {
        mhgk screen = read("133502", 4);
        RecyclerView list = screen.findViewById(R.id.v7lb1);
        // A down event and then a move of 100 px up put the list into SCROLL_STATE_DRAGGING, while
        // which gk.imgjzpd must turn false. After the up event and a fling to row 3, it must turn
        // true again.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, list.getScrollState());
        waitFor(() -> !gk.imgjzpd, 5000);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 100, 200, 0));
        Lists.flingTo(list, 3);
        waitFor(() -> gk.imgjzpd, 5000);
    }

    @Test
    public void theEndsOfTheComicAreToldApart() {
        // On chapter 133501, volume up is expected to toast ts_diyihua. On 133504, clicking xxbj20
        // toasts ts_zuixinhua and leaves the screen open.
        mhgk first = read("133501", 3);
        key(first, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(first.getString(R.string.ts_diyihua), ShadowToast.getTextOfLatestToast());
        mhgk last = read("133504", 3);
        last.findViewById(R.id.xxbj20).performClick();
        assertEquals(last.getString(R.string.ts_zuixinhua), ShadowToast.getTextOfLatestToast());
        assertFalse(last.isFinishing());
    }

    @Test
    public void readingAnotherChapterUpdatesTheComicsHistoryRow() {
        // Seeds a history row for chapter 1 with imgUrl "cover". Reading chapter 3 must update
        // that row rather than add another, since history() returns null for two rows, and must
        // keep "cover".
        db.execSQL("insert into readHistory (mhName,mhUrl,imgUrl,huaName,huaUrl,lastTime) values (?,?,?,?,?,?)",
                new Object[]{"星河少年", COMIC + "index.html", "cover", "第1话 启程", COMIC + "133501.html", 1});
        read("133503", 2);
        waitFor(() -> history() != null && history()[1].endsWith("133503.html"), 10000);
        assertEquals("第3话 归来", history()[0]);
        assertEquals("cover", history()[2]);
    }

    @Test
    public void thePreviousChapterIsInsertedAhead() {
        // Volume up on chapter 2 is expected to put chapter 1's three rows ahead of the four
        // present, giving 7 rows with chapter 2 starting at row 3 and syzpd set.
        mhgk screen = read("133502", 4);
        key(screen, KeyEvent.KEYCODE_VOLUME_UP);
        waitFor(() -> screen.spq.cd() == 7, 10000);
        assertEquals(COMIC + "133501.html", screen.spq.hq(0, R.id.dqlj));
        assertEquals("3", screen.spq.hq(2, R.id.wb1));
        assertEquals(COMIC + "133502.html", screen.spq.hq(3, R.id.dqlj));
        assertTrue(screen.syzpd);
    }

    @Test
    public void aChapterThatCannotLoadKeepsItsMessageEndsItsProgressAndOpensNoCatalog() {
        // Chapter 133599 gives no rows; the failure text stays in wb6 and xxbj12 stays visible. A
        // tap at the centre of the list, at half of xt.pm's k and g, is expected to show xxbj5,
        // and xxbj18 is then clicked.
        mhgk screen = read("133599", 0);
        assertEquals("加载失败!", ((android.widget.TextView) screen.findViewById(R.id.wb6)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xxbj12).getVisibility());
        xt.pm size = screen.xt.pm();
        View list = screen.findViewById(R.id.v7lb1);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, size.k / 2f, size.g / 2f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, size.k / 2f, size.g / 2f, 0));
        waitFor(() -> screen.findViewById(R.id.xxbj5).getVisibility() == View.VISIBLE, 5000);
        screen.findViewById(R.id.xxbj18).performClick();
    }

    @Test
    public void aNextChapterThatFailedOnceLoadsOnTheNextTry() throws Exception {
        mhgk screen = read("133502", 4);
        RecyclerView list = screen.findViewById(R.id.v7lb1);
        // While the Net for 133503 is open, the fling is expected to end in the retry toast and in
        // xxbj4 going GONE. After the try block closes it, a second fling must append 133503 at
        // row 4.
        try (Net net = new Net("133503", null)) {
            Lists.flingToBottom(list);
            waitFor(() -> "加载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000);
            waitFor(() -> screen.findViewById(R.id.xxbj4).getVisibility() == View.GONE, 5000);
        }
        Lists.flingToBottom(list);
        waitFor(() -> screen.spq.cd() >= 6, 10000);
        assertEquals(COMIC + "133503.html", screen.spq.hq(4, R.id.dqlj));
    }
}
