/*
 * Launches the entry activity main and the jdtDemo screen under Robolectric. The first test puts
 * an old file in the image cache folder and shows that main starts nothing until the storage
 * permission is granted. It then follows the intents through go to zy and checks go's three
 * database tables, the deleted file and that go is finishing. The second test counts the
 * ProgressBar views in jdtDemo's window.
 */
package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.ProgressBar;

import com.zalrator.manhua.start.Start;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void mainWaitsForPermissionThenGoMakesTablesEmptiesDownloadsAndOpensZy() throws Exception {
        Start.useSite();
        // A file placed in img_down before launch lets the test check afterwards that the launch
        // deleted it.
        File cached = new File(Environment.getExternalStorageDirectory(), ".manhua/img_down/old");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(main.class).setup();
        // The sleep and the idle give main time to act; with the permission not yet granted, no
        // activity start may be queued.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Once the permission is granted, follow picks up the intent that main issues, waiting at
        // most 5 s.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity go = follow(5000);
        assertTrue(go instanceof go);
        SQLiteDatabase db = go.openOrCreateDatabase("data.db", 0, null);
        // Filters sqlite_master by the three table names, so any other tables do not change the
        // count.
        try (Cursor tables = db.rawQuery("select name from sqlite_master where type='table' and name in ('readHistory','collection','sz')", null)) {
            assertEquals(3, tables.getCount());
        }
        assertTrue(follow(5000) instanceof zy);
        assertFalse(cached.exists());
        assertTrue(go.isFinishing());
    }

    @Test
    public void jdtDemoOpens() {
        Activity demo = Robolectric.buildActivity(jdtDemo.class).setup().get();
        assertEquals(1, countProgressBars(demo.getWindow().getDecorView()));
    }

    /**
     * Counts ProgressBar views depth-first, adding the count of each child of a ViewGroup.
     */
    private static int countProgressBars(android.view.View view) {
        int n = view instanceof ProgressBar ? 1 : 0;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                n += countProgressBars(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }
}
