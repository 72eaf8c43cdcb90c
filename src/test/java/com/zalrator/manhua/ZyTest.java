/*
 * Checks the tab bar of a zy Activity and its back-key handling. icon() and colour() read the view
 * that Frame.tab returns for an id. This lets a tab switch be checked by which mipmap each
 * ImageView was built from and by each label's text colour. The second test presses back twice and
 * uses ShadowProcess to see whether the process was killed.
 */
package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZyTest {
    private static int icon(zy frame, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from.
        return shadowOf(((ImageView) Frame.tab(frame, id)).getDrawable()).getCreatedFromResId();
    }

    private static int colour(zy frame, int id) {
        return ((TextView) Frame.tab(frame, id)).getCurrentTextColor();
    }

    @Test
    public void tabsShowTheirPageAndSwitchIconsAndTheNewerVersionShowsANotice() {
        zy screen = Frame.open();
        Frame.tab(screen, R.id.xxbj4).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.sy).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sj).getVisibility());
        assertEquals(R.mipmap.sy_2, icon(screen, R.id.tx1));
        assertEquals(R.mipmap.sj_1, icon(screen, R.id.tx3));
        // The selected tab's label is 0xffff4700 and the others are 0xffcacaca.
        assertEquals(0xffff4700, colour(screen, R.id.wb3));
        assertEquals(0xffcacaca, colour(screen, R.id.wb1));
        Frame.tab(screen, R.id.xxbj5).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wd).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sj).getVisibility());
        assertEquals(R.mipmap.wd_1, icon(screen, R.id.tx4));
        assertEquals(R.mipmap.sj_2, icon(screen, R.id.tx3));

        LinearLayout notices = screen.findViewById(R.id.gx);
        waitFor(() -> notices.getChildCount() == 1, 10000);
        assertEquals(View.VISIBLE, notices.getVisibility());
        // With Site.version left at its default, the notice offers the 1.1 apk.
        assertEquals("http://updates.example/app/manhua-1.1.apk",
                ((TextView) notices.findViewById(R.id.xzurl)).getText().toString());
        assertTrue(((TextView) notices.findViewById(R.id.wb2)).getText().toString().startsWith("2026-12-01发布新版本1.1\n"));
        assertSame(notices, gx.gx.st);
        assertEquals(1.0, gx.bbh, 0);
    }

    @Test
    public void backWarnsOnceThenEndsTheProcessWithinTwoSeconds() {
        zy screen = Frame.open();
        int pid = android.os.Process.myPid();
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and must not kill the process.
        waitFor(() -> "再按一次退出应用".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertFalse(ShadowProcess.wasKilled(pid));
        // The second press comes right after the first, well inside two seconds, so the process
        // must be killed at once.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(pid));
    }
}
