/*
 * Checks the sj view of a zy Activity against rows written straight into data.db: two collection
 * rows and one readHistory row. The @Before step opens the Activity, clicks the tab that Frame.tab
 * returns, clicks wb2 on the shelf, and idles the main looper so the pager's pages exist before
 * page() searches them. Tests then read the favourites and history lists, the intents their clicks
 * start, and the dialog a long press raises. readRows() reads readHistory back to prove what was
 * deleted.
 */
package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShujiaTest {
    private static final String COMIC = "http://m.pufei8.com/manhua/1335/index.html";
    private SQLiteDatabase db;
    private View shelf;
    private RecyclerView history;

    @Before
    public void shelfWithAFavouriteAndAReadComic() {
        db = Frame.tables().openOrCreateDatabase("data.db", 0, null);
        db.execSQL("insert into collection (mhName,mhUrl,imgUrl,scTime) values ('御剑行','http://m.pufei8.com/manhua/3094/index.html','',1)");
        // scTime 2 is higher than the first row's 1, so with newest first this row is expected at
        // position 0.
        db.execSQL("insert into collection (mhName,mhUrl,imgUrl,scTime) values ('星河少年',?,'',2)", new Object[]{COMIC});
        // huaName is what the history card's wb2 shows after its prefix, and huaUrl is what the
        // xdbj1 click sends as zjurl.
        db.execSQL("insert into readHistory (mhName,mhUrl,imgUrl,huaName,huaUrl,lastTime) values ('星河少年',?,'','第2话 风暴',?,3)",
                new Object[]{COMIC, "http://m.pufei8.com/manhua/1335/133502.html"});
        zy frame = Robolectric.buildActivity(zy.class).setup().get();
        Frame.tab(frame, R.id.xxbj4).performClick();
        shelf = frame.findViewById(R.id.sj);
        shelf.findViewById(R.id.wb2).performClick();
        // Runs the posts queued by the click, so the pager has its child pages before page() looks
        // for them.
        shadowOf(Looper.getMainLooper()).idle();
        history = page(R.id.style6_v);
    }

    /** The shelf page whose rows have that root. */
    private RecyclerView page(int rowId) {
        ViewGroup pager = shelf.findViewById(R.id.hdct1);
        // The loop has no bound; if no page holds rowId, getChildAt returns null past the last
        // child and the call throws, failing the test.
        for (int i = 0; ; i++) {
            if (pager.getChildAt(i).findViewById(rowId) != null) {
                return pager.getChildAt(i).findViewById(R.id.v7lb1);
            }
        }
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int readRows() {
        // Try-with-resources closes the cursor; getCount counts every row in the table.
        try (Cursor c = db.rawQuery("select * from readHistory", null)) {
            return c.getCount();
        }
    }

    /** A finger held on that part of the history card past the long-press time, then lifted: nothing opens. */
    private void longPress(int id) {
        View view = history.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
        // One down time is shared by both events, so the up belongs to the same gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling past the long-press timeout (plus 200 ms) lets the posted long-press check fire
        // while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // A lifted long press must not also count as a click, so no Activity may have been
        // started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void favouritesNewestFirstAndHistoryCardsOpenTheComicAndTheChapter() {
        ViewPager pager = shelf.findViewById(R.id.hdct1);
        // After the wb2 click the pager shows item 1, and wb2 takes colour 0xffff4700.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xffff4700, ((TextView) shelf.findViewById(R.id.wb2)).getCurrentTextColor());
        RecyclerView favourites = page(R.id.style5_v);
        assertEquals(2, favourites.getAdapter().getItemCount());
        View tile = favourites.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("星河少年", text(tile, R.id.wb1));
        tile.performClick();
        assertEquals(COMIC, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("mhurl"));

        View card = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("上次阅读到 第2话 风暴", text(card, R.id.wb2));
        // The latest-chapter text arrives later than the stored one, so it is polled rather than
        // read at once.
        waitFor(() -> text(card, R.id.wb3).equals("最新话 第4话 决战"), 10000);
        // kp1 opens the comic itself; xdbj1 below opens mhgk at the stored chapter.
        card.findViewById(R.id.kp1).performClick();
        assertEquals(COMIC, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("mhurl"));
        card.findViewById(R.id.xdbj1).performClick();
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(mhgk.class.getName(), reader.getComponent().getClassName());
        assertEquals("http://m.pufei8.com/manhua/1335/133502.html", reader.getStringExtra("zjurl"));
    }

    @Test
    public void aLongPressOnTheCardDeletesTheHistoryOnOk() {
        longPress(R.id.kp1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("删除历史记录", shadowOf(dialog).getMessage().toString());
        // OK must delete the one readHistory row and hide the card (GONE) rather than remove
        // position 0.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, readRows());
        assertEquals(View.GONE, history.findViewHolderForAdapterPosition(0).itemView.getVisibility());
    }

    @Test
    public void aLongPressOnTheChapterStripKeepsTheHistoryOnCancel() {
        longPress(R.id.xdbj1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Cancel must leave the row in the table and the card shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, readRows());
        assertTrue(history.findViewHolderForAdapterPosition(0).itemView.isShown());
    }
}
