package i.app;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;
import i.runlibrary.app.sj;
import i.runlibrary.app.st;
import i.runlibrary.app.wj;
import i.runlibrary.app.wl;
import i.runlibrary.app.xt;
import i.runlibrary.app.zf;

/** Stand-in for the outside runtime library: base of the helper classes, with the helpers of a screen. */
public class iClass {
    public final AppInfo _APPINFO;
    public final gj gj;
    public final st st;
    public final sj sj;
    public final zf zf;
    public final wl wl;
    public final wj wj;
    public final xt xt;

    public iClass(AppInfo info) {
        _APPINFO = info;
        gj = new gj(info);
        st = new st(info);
        sj = new sj(info);
        zf = new zf(info);
        wl = new wl(info);
        wj = new wj(info);
        xt = new xt(info);
    }
}
