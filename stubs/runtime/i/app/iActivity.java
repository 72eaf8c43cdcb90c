package i.app;

import android.app.Activity;
import android.view.View;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.sj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

/**
 * Stand-in for the outside runtime library: base of every screen. Started as an Activity it serves
 * itself; made as the controller of an inflated view (rows, pages, xxbj.jm) it serves its host.
 */
public class iActivity extends Activity {
    public AppInfo _APPINFO;
    public gj gj;
    public st st;
    public sj sj;
    public zf zf;
    public wl wl;
    public wj wj;
    public xt xt;

    public iActivity() {
        __zr(new AppInfo(this));
    }

    /** Makes this screen's helpers act for the Activity that info holds. */
    public void __zr(AppInfo info) {
        _APPINFO = info;
        gj = new gj(info);
        st = new st(info);
        sj = new sj(info);
        zf = new zf(info);
        wl = new wl(info);
        wj = new wj(info);
        xt = new xt(info);
    }

    /** Makes a controller of cls for a view inflated in host's screen, and runs it. */
    public static void kzq(Class<?> cls, AppInfo host, View view) {
        try {
            iActivity controller = (iActivity) cls.getDeclaredConstructor().newInstance();
            controller.__zr(host);
            controller._$_viewAutomaticSettingEvent(host.activity, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Looks the id up in view when there is one, else in activity. */
    public View findViewById(Activity activity, View view, int id) {
        return view != null ? view.findViewById(id) : activity.findViewById(id);
    }

    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
    }

    public void __layoutIsLoaded(Activity activity, View view) {
    }
}
