package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.rows;
import static com.zalrator.manhua.start.Start.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        first.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(mhxq.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://m.pufei8.com/manhua/1335/", opened.getStringExtra("mhurl"));

        ViewPager banner = home.findViewById(R.id.hdct1);
        waitFor(() -> banner.getAdapter() != null, 5000);
        assertEquals(3, banner.getAdapter().getCount());
        View page = banner.getChildAt(0);
        assertEquals("http://m.pufei8.com/manhua/1335/", ((TextView) page.findViewById(R.id.mhid)).getText().toString());
        page.performClick();
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("http://m.pufei8.com/manhua/1335/", opened.getStringExtra("mhurl"));
    }
}
