/*
 * Tests the version notice and the apk download on a zy Activity. openMine sets Site.version
 * before Frame.open(), and latestBack puts it back to 1.1 after each test, so later tests start
 * from that value. The tests wait for rows in the gx layout and click the wd view's xxbj3. They
 * then follow the download button through toasts and started intents. One test uses Net to make
 * the apk address refuse connections.
 */
package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import site.Site;

@RunWith(RobolectricTestRunner.class)
public class WdTest {
    private zy frame;

    private void openMine(String latest) {
        Site.version = latest;
        frame = Frame.open();
    }

    @After
    public void latestBack() {
        Site.version = "1.1";
    }

    @Test
    public void aNewerVersionIsShownAndItsApkDownloadedOnceAndOpened() {
        openMine("1.2");
        LinearLayout notices = frame.findViewById(R.id.gx);
        // One notice is there as soon as the Activity opens; the xxbj3 click below adds a second.
        waitFor(() -> notices.getChildCount() == 1, 10000);
        frame.findViewById(R.id.wd).findViewById(R.id.xxbj3).performClick();
        waitFor(() -> notices.getChildCount() == 2, 10000);
        ViewGroup notice = (ViewGroup) notices.getChildAt(1);
        String apk = "http://updates.example/app/manhua-1.2.apk";
        assertEquals(apk, ((TextView) notice.findViewById(R.id.xzurl)).getText().toString());
        assertEquals("2026-12-01发布新版本1.2\n" + "版本1.2：修复已知问题",
                ((TextView) notice.findViewById(R.id.wb2)).getText().toString());

        Button download = notice.findViewById(R.id.an1);
        // The first click sets the button text and shows a toast.
        download.performClick();
        assertEquals("下载中", download.getText().toString());
        assertEquals("下载中", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // After reset, a second click while the download runs must show no toast at all.
        download.performClick();
        assertEquals(0, ShadowToast.shownToastCount());

        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it in the
        // array for the asserts below.
        waitFor(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("application/vnd.android.package-archive", opened[0].getType());
        File file = new File(opened[0].getData().getPath());
        // The saved file must be named by frame.sj.md5 of the apk address and must not be empty.
        assertEquals(frame.sj.md5(apk), file.getName());
        assertTrue(file.length() > 0);
        assertTrue(notice.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0)));
    }

    @Test
    public void theSameVersionIsUpToDate() {
        openMine("1.0");
        frame.findViewById(R.id.wd).findViewById(R.id.xxbj3).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(0, ((LinearLayout) frame.findViewById(R.id.gx)).getChildCount());
    }

    @Test
    public void aDownloadThatFailsOpensNothing() throws Exception {
        openMine("1.2");
        LinearLayout notices = frame.findViewById(R.id.gx);
        waitFor(() -> notices.getChildCount() == 1, 10000);
        Button download = notices.getChildAt(0).findViewById(R.id.an1);
        // Net sends the apk request to a port that was opened and closed again, so the connection
        // fails; the wait ends when the button text returns, and no Activity may start.
        try (Net net = new Net("manhua-1.2.apk", null)) {
            download.performClick();
            waitFor(() -> "下载".equals(download.getText().toString()), 10000);
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
