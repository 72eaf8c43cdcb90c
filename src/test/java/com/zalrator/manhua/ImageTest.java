/*
 * Checks the image class through tx views built on jdtDemo's _APPINFO: downloaded addresses,
 * assets, colours and empty input. It also checks the sequences dz's sx and sx1 produce, using an
 * xxbj whose two overridden methods only record their arguments. Each test gets a fresh jdtDemo
 * host with HTTP sent to the local site, so downloads land under .manhua/img_down in external
 * storage, named by sj.md5 of the address.
 */
package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrator.manhua.start.Start;

import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.xxbj;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageTest {
    private jdtDemo host;
    private image pictures;

    @Before
    public void host() {
        Start.useSite();
        host = Robolectric.buildActivity(jdtDemo.class).setup().get();
        pictures = new image(host._APPINFO);
    }

    /**
     * Wraps a new ImageView on each call, so every tx starts with no drawable.
     */
    private tx view() {
        return new tx(host._APPINFO, new ImageView(host));
    }

    @Test
    public void anAddressIsDownloadedOnceThenShownFromTheCache() {
        String url = "http://res.img.youzipi.net/133501_1.png";
        // The expected cache file name is host.sj.md5 of the address, so the test can find the
        // file on disk after the first load.
        File cached = new File(Environment.getExternalStorageDirectory(), ".manhua/img_down/" + host.sj.md5(url));
        tx first = view();
        assertTrue(pictures.tj(first, url));
        waitFor(() -> first.st.getDrawable() != null, 10000);
        assertTrue(cached.isFile());
        // With the file already on disk, the second tx is expected to have its drawable straight
        // after tj returns, with no waiting.
        tx second = view();
        assertTrue(pictures.tj(second, url));
        assertNotNull(second.st.getDrawable());

        String other = "http://res.img.youzipi.net/133501_2.png";
        // tj1 is expected to return the cache path, prefixed with %, at once. The download carries
        // on meanwhile, and waitFor polls wj.cz on that path until it is true.
        String path = pictures.tj1(other);
        assertEquals("%.manhua/img_down/" + host.sj.md5(other), path);
        waitFor(() -> host.wj.cz(path), 10000);
        // An address that is already cached gives a path in the same form.
        assertEquals("%.manhua/img_down/" + host.sj.md5(url), pictures.tj1(url));
    }

    @Test
    public void assetsAndColoursShowAtOnceAndEmptyAddressesShowNothing() {
        tx asset = view();
        // Asset paths starting with @ and colour strings starting with # are expected to set the
        // drawable at once. The colour gives a ColorDrawable of exactly 0xffcdcdcd.
        assertTrue(pictures.tj(asset, "@fl/fl_rx.png"));
        assertNotNull(asset.st.getDrawable());
        tx grey = view();
        assertTrue(pictures.tj(grey, "#ffcdcdcd"));
        assertEquals(0xffcdcdcd, ((ColorDrawable) grey.st.getDrawable()).getColor());
        tx empty = view();
        // An empty or null address, or a null view, makes tj return false and leaves the drawable
        // null. tj1 returns empty and asset strings unchanged.
        assertFalse(pictures.tj(empty, ""));
        assertFalse(pictures.tj(empty, null));
        assertFalse(pictures.tj(null, "@fl/fl_rx.png"));
        assertNull(empty.st.getDrawable());
        assertEquals("", pictures.tj1(""));
        assertEquals("@fl/fl_rx.png", pictures.tj1("@fl/fl_rx.png"));
    }

    @Test
    public void panelsMoveInShrinkingStepsEndingOnTheTarget() {
        List<Integer> top = new ArrayList<>();
        List<Integer> bottom = new ArrayList<>();
        xxbj panel = new xxbj(host._APPINFO, new LinearLayout(host)) {
            @Override
            public void wbjsb(int px) {
                top.add(px);
            }

            @Override
            public void wbjxb(int px) {
                bottom.add(px);
            }
        };
        dz mover = new dz(host._APPINFO);
        // From 0 to 125 the recorded values start 10, 20, 30, 35, 40 and the steps shrink. Entries
        // 19 and 20 are 115 and 116, and the last of 30 calls lands exactly on 125.
        assertTrue(mover.sx(0, 125, panel));
        assertEquals(Arrays.asList(10, 20, 30, 35, 40), top.subList(0, 5));
        assertEquals(Arrays.asList(115, 116), top.subList(19, 21));
        assertEquals(125, (int) top.get(top.size() - 1));
        assertEquals(30, top.size());
        // Called with 3 and 0, sx1 is expected to pass -2, -1 and then 0 to wbjxb.
        mover.sx1(3, 0, panel);
        assertEquals(Arrays.asList(-2, -1, 0), bottom);
        top.clear();
        // Equal start and end values give no calls at all.
        mover.sx(7, 7, panel);
        assertTrue(top.isEmpty());
    }
}
