package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrator.manhua.start.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZyTest {
    @Before
    public void site() {
        Start.useSite();
        qjbl.lb_shu = 0;
        Robolectric.buildActivity(go.class).setup();
    }

    private static int icon(View bar, int id) {
        return shadowOf(((ImageView) bar.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int colour(View bar, int id) {
        return ((TextView) bar.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void tabsShowTheirPageAndSwitchIconsAndTheNewerVersionShowsANotice() {
        zy screen = Robolectric.buildActivity(zy.class).setup().get();
        LinearLayout root = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View bar = root.getChildAt(root.getChildCount() - 1);
        bar.findViewById(R.id.xxbj4).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.sy).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sj).getVisibility());
        assertEquals(R.mipmap.sy_2, icon(bar, R.id.tx1));
        assertEquals(R.mipmap.sj_1, icon(bar, R.id.tx3));
        assertEquals(0xffff4700, colour(bar, R.id.wb3));
        assertEquals(0xffcacaca, colour(bar, R.id.wb1));
        bar.findViewById(R.id.xxbj5).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wd).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.sj).getVisibility());
        assertEquals(R.mipmap.wd_1, icon(bar, R.id.tx4));
        assertEquals(R.mipmap.sj_2, icon(bar, R.id.tx3));

        LinearLayout notices = screen.findViewById(R.id.gx);
        waitFor(() -> notices.getChildCount() == 1, 10000);
        assertEquals(View.VISIBLE, notices.getVisibility());
        assertEquals("http://updates.example/app/manhua-1.1.apk",
                ((TextView) notices.findViewById(R.id.xzurl)).getText().toString());
        assertTrue(((TextView) notices.findViewById(R.id.wb2)).getText().toString().startsWith("2026-12-01发布新版本1.1\n"));
        assertSame(notices, gx.gx.st);
        assertEquals(1.0, gx.bbh, 0);
    }

    @Test
    public void backWarnsOnceThenEndsTheProcessWithinTwoSeconds() {
        zy screen = Robolectric.buildActivity(zy.class).setup().get();
        int pid = android.os.Process.myPid();
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> "再按一次退出应用".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertFalse(ShadowProcess.wasKilled(pid));
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(pid));
    }
}
