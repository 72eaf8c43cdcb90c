package i.runlibrary.app;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Stand-in for the outside runtime library: the screen, the status bar, brightness and the time. */
public class xt {
    private final AppInfo info;

    public xt(AppInfo info) {
        this.info = info;
    }

    public pm pm() {
        return new pm(info.activity);
    }

    /** The time now in milliseconds, as a number. */
    public String sj(int type) {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The screen: k its width and g its height in pixels. */
    public static class pm {
        public final int k;
        public final int g;
        private final Activity activity;

        pm(Activity activity) {
            this.activity = activity;
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            k = metrics.widthPixels;
            g = metrics.heightPixels;
        }

        /** Status-bar colour; mode 1 gives dark icons. */
        public void ztl(String colour, int mode) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor(colour));
            window.getDecorView().setSystemUiVisibility(mode == 1 ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }

        /** Window brightness from a 0-100 seek bar. */
        public void ld(int progress) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = progress / 100f;
            activity.getWindow().setAttributes(params);
        }
    }
}
