/*
 * Tests the comic detail screen mhxq against the local site and the data.db that Frame.tables
 * creates. It covers the details shown, collecting and uncollecting, starting or continuing
 * reading, and opening and closing the chapter panel. It also checks that history and collection
 * rows stored under the index.html address are found when the screen is opened with the bare
 * folder address. Further tests cover comics with no chapters or no page, and a reload on
 * returning to the screen. Screens are built from an Intent with the mhurl extra, and small
 * helpers read a TextView's text and count a table's rows.
 */
package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MhxqTest {
    /**
     * The address form under which history and collection rows are stored in these tests.
     */
    private static final String INDEX = "http://m.pufei8.com/manhua/1335/index.html";
    private SQLiteDatabase db;

    @Before
    public void tables() {
        db = Frame.tables().openOrCreateDatabase("data.db", 0, null);
    }

    /**
     * Builds the screen and runs setup. screen alone returns the controller, so a test can drive
     * later lifecycle steps itself.
     */
    private static mhxq open(String url) {
        return screen(url).setup().get();
    }

    private static ActivityController<mhxq> screen(String url) {
        return Robolectric.buildActivity(mhxq.class, new Intent(RuntimeEnvironment.getApplication(), mhxq.class).putExtra("mhurl", url));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int rows(String table) {
        try (Cursor c = db.rawQuery("select * from " + table, null)) {
            return c.getCount();
        }
    }

    @Test
    public void showsTheComicCollectsUncollectsAndStartsAtTheFirstChapter() {
        mhxq screen = open(INDEX);
        // v7lbspq may still be null when the wait starts, so it is checked before cd() is called
        // on it.
        waitFor(() -> screen.v7lbspq != null && screen.v7lbspq.cd() == 4, 10000);
        assertEquals("星河少年", text(screen, R.id.wb1));
        assertTrue(text(screen, R.id.wb3).startsWith("作者："));
        assertEquals("热血", text(screen, R.id.wb4));
        assertEquals("第4话 决战", text(screen, R.id.wb8));
        assertTrue(text(screen, R.id.wb6).startsWith("简介："));
        assertEquals("开始阅读", text(screen, R.id.wb10));
        assertEquals("第1话 启程", screen.v7lbspq.hq(0, R.id.wb1));

        // Each xxbj15 click flips the state. The first adds one collection row and relabels wb9,
        // the second removes the row again, and both show a toast.
        screen.findViewById(R.id.xxbj15).performClick();
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("取消收藏", text(screen, R.id.wb9));
        assertEquals(1, rows("collection"));
        screen.findViewById(R.id.xxbj15).performClick();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals("收藏", text(screen, R.id.wb9));
        assertEquals(0, rows("collection"));

        // With no history, xxbj16 starts mhgk on the first chapter, passing its name in zjname and
        // its address in zjurl.
        screen.findViewById(R.id.xxbj16).performClick();
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals(mhgk.class.getName(), reader.getComponent().getClassName());
        assertEquals("第1话 启程", reader.getStringExtra("zjname"));
        assertEquals("http://m.pufei8.com/manhua/1335/133501.html", reader.getStringExtra("zjurl"));

        // The chapter panel xxbj18 is judged by its top margin. txan2 brings it to 0 with zjmlpd
        // true, and back returns it to its former margin, clears zjmlpd and does not finish the
        // screen.
        ViewGroup.MarginLayoutParams panel = (ViewGroup.MarginLayoutParams) screen.findViewById(R.id.xxbj18).getLayoutParams();
        int closed = panel.topMargin;
        screen.findViewById(R.id.txan2).performClick();
        waitFor(() -> screen.zjmlpd && panel.topMargin == 0, 10000);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> panel.topMargin == closed, 10000);
        assertFalse(screen.zjmlpd);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void openedFromHomeItMeetsTheHistoryAndFavouriteStoredUnderTheReadersForm() {
        String last = "http://m.pufei8.com/manhua/1335/133503.html";
        // The rows are seeded under INDEX while the screen is opened with the folder address, so
        // finding them shows that the two forms are matched.
        db.execSQL("insert into readHistory (mhName,mhUrl,imgUrl,huaName,huaUrl,lastTime) values (?,?,?,?,?,?)",
                new Object[]{"星河少年", INDEX, "", "第3话 归来", last, 1});
        db.execSQL("insert into collection (mhName,mhUrl,imgUrl,scTime) values ('星河少年',?,'',1)", new Object[]{INDEX});
        mhxq screen = open("http://m.pufei8.com/manhua/1335/");
        waitFor(() -> screen.v7lbspq != null && screen.v7lbspq.cd() == 4, 10000);
        assertEquals("取消收藏", text(screen, R.id.wb9));
        assertEquals("继续阅读", text(screen, R.id.wb10));
        assertEquals("上次阅读到 第3话 归来", text(screen, R.id.wb13));
        // wz is expected to be 2. After xxbj9 opens the panel, the row at that position has colour
        // 0xffff4700 and a visible xxbj3.
        assertEquals(2, screen.wz);
        screen.findViewById(R.id.xxbj9).performClick();
        ViewGroup.MarginLayoutParams panel = (ViewGroup.MarginLayoutParams) screen.findViewById(R.id.xxbj18).getLayoutParams();
        waitFor(() -> screen.zjmlpd && panel.topMargin == 0, 10000);
        RecyclerView chapters = screen.findViewById(R.id.v7lb1);
        View row = chapters.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(0xffff4700, ((TextView) row.findViewById(R.id.wb1)).getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.xxbj3).getVisibility());
        // The imgUrl seeded empty is expected to have been filled with a picture address from the
        // site.
        try (Cursor c = db.rawQuery("select imgUrl from readHistory", null)) {
            c.moveToFirst();
            assertTrue(c.getString(0).startsWith("http://res.img.youzipi.net/"));
        }
        // With history present, xxbj16 resumes at the stored chapter address instead of the first
        // chapter.
        screen.findViewById(R.id.xxbj16).performClick();
        assertEquals(last, shadowOf(screen).getNextStartedActivity().getStringExtra("zjurl"));
    }

    @Test
    public void aComicWithoutChaptersOrAPageTheSiteDoesNotAnswerOnlySaysSo() {
        // One address leads to a comic with no chapters, the other to a page the site does not
        // answer. Both must toast the same message, and xxbj16 then only repeats it without
        // starting mhgk. ShadowToast is reset so each check sees a new toast.
        for (String url : new String[]{"http://m.pufei8.com/manhua/3403/index.html", "http://m.pufei8.com/manhua/9999/"}) {
            ShadowToast.reset();
            mhxq screen = open(url);
            waitFor(() -> "该漫画没有章节目录".equals(ShadowToast.getTextOfLatestToast()), 10000);
            ShadowToast.reset();
            screen.findViewById(R.id.xxbj16).performClick();
            assertEquals("该漫画没有章节目录", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void comingBackReloadsTheComicWithoutHoldingTheScreen() throws InterruptedException {
        // The controller is kept so the screen can be sent through pause, stop, restart, start and
        // resume after history is seeded.
        ActivityController<mhxq> controller = screen(INDEX).setup();
        mhxq screen = controller.get();
        waitFor(() -> screen.v7lbspq != null && screen.v7lbspq.cd() == 4, 10000);
        // The old v7lbspq object is kept to detect the reload: the loop below runs until the field
        // refers to a different object.
        Object before = screen.v7lbspq;
        db.execSQL("insert into readHistory (mhName,mhUrl,imgUrl,huaName,huaUrl,lastTime) values (?,?,?,?,?,?)",
                new Object[]{"星河少年", INDEX, "cover", "第2话 风暴", "http://m.pufei8.com/manhua/1335/133502.html", 1});
        controller.pause().stop().restart().start().resume();
        long longest = 0;
        // Unlike waitFor, this loop times each idle of the main looper and keeps the longest. The
        // final assertion fails if any single idle took 1000 ms or more.
        for (long end = System.currentTimeMillis() + 10000; screen.v7lbspq == before && System.currentTimeMillis() < end; Thread.sleep(20)) {
            long step = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            longest = Math.max(longest, System.currentTimeMillis() - step);
        }
        assertEquals("继续阅读", text(screen, R.id.wb10));
        assertEquals(4, screen.v7lbspq.cd());
        assertTrue("the screen was held " + longest + " ms", longest < 1000);
    }
}
