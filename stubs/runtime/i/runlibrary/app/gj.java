package i.runlibrary.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the outside runtime library: threads, screens, toasts, pictures and animations. */
public class gj {
    private final AppInfo info;

    public gj(AppInfo info) {
        this.info = info;
    }

    public void xc(Thread thread) {
        thread.setDaemon(true);
        thread.start();
    }

    public void zt(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the task on the UI thread. */
    public void jmxc(Runnable task) {
        info.activity.runOnUiThread(task);
    }

    public void tz(Class<?> screen) {
        tz(screen, new String[0], new Object[0]);
    }

    /** Starts a screen with the values as string extras under the keys. */
    public void tz(Class<?> screen, String[] keys, Object[] values) {
        final Activity activity = info.activity;
        final Intent intent = new Intent(activity, screen);
        for (int i = 0; i < keys.length; i++) {
            intent.putExtra(keys[i], String.valueOf(values[i]));
        }
        jmxc(() -> activity.startActivity(intent));
    }

    public void gb() {
        jmxc(info.activity::finish);
    }

    public void ts(Object text) {
        Toast.makeText(info.activity, String.valueOf(text), Toast.LENGTH_SHORT).show();
    }

    public void sc(Object message) {
        Log.i("manhua", String.valueOf(message));
    }

    public txcl txcl(String path) {
        return new txcl(info.activity, path);
    }

    public txcl txcl(int resId) {
        return new txcl(info.activity.getDrawable(resId));
    }

    public dh dh() {
        return new dh();
    }

    /**
     * A picture: from a file (% starts a path on external storage), an asset (@), a colour
     * (#aarrggbb) or a resource. tp is null when the picture can't be read.
     */
    public static class txcl {
        public final Drawable tp;

        txcl(Drawable tp) {
            this.tp = tp;
        }

        txcl(Activity activity, String path) {
            this(read(activity, path));
        }

        private static Drawable read(Activity activity, String path) {
            if (path.startsWith("#")) {
                return new ColorDrawable(Color.parseColor(path));
            }
            if (path.startsWith("@")) {
                try (InputStream in = activity.getAssets().open(path.substring(1))) {
                    return Drawable.createFromStream(in, path);
                } catch (IOException e) {
                    return null;
                }
            }
            return Drawable.createFromPath(wj.lj(path).getPath());
        }
    }

    public static class dh {
        /** A rotation from one angle to another about a pivot (types as in RotateAnimation). */
        public Animationx xz(double from, double to, int pivotXType, double pivotX, int pivotYType, double pivotY) {
            return new Animationx(new RotateAnimation((float) from, (float) to, pivotXType, (float) pivotX,
                    pivotYType, (float) pivotY));
        }
    }

    public static class Animationx {
        public final Animation dh;

        Animationx(Animation dh) {
            this.dh = dh;
        }

        public void cxsc(long ms) {
            dh.setDuration(ms);
        }

        public void cfzx(int times) {
            dh.setRepeatCount(times);
        }
    }
}
