package i.runlibrary.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import i.runlibrary.app.v.an;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.jdt;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.txan;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xlsxkj;
import i.runlibrary.app.v.xxbj;

/**
 * Stand-in for the outside runtime library: view lookups that return wrappers, by id in the screen
 * or under a View or ViewParent, and a confirm dialog.
 */
public class st {
    private final AppInfo info;

    public st(AppInfo info) {
        this.info = info;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T v(Object parent, int id) {
        return (T) (parent == null ? info.activity.findViewById(id) : ((View) parent).findViewById(id));
    }

    public wb wb(int id) { return new wb(info, v(null, id)); }
    public wb wb(Object parent, int id) { return new wb(info, v(parent, id)); }
    public an an(Object parent, int id) { return new an(info, v(parent, id)); }
    public bjk bjk(int id) { return new bjk(info, v(null, id)); }
    public tx tx(int id) { return new tx(info, v(null, id)); }
    public tx tx(Object parent, int id) { return new tx(info, v(parent, id)); }
    public txan txan(int id) { return new txan(info, v(null, id)); }
    public xxbj xxbj(int id) { return new xxbj(info, v(null, id)); }
    public xxbj xxbj(Object parent, int id) { return new xxbj(info, v(parent, id)); }
    public kp kp(int id) { return new kp(info, v(null, id)); }
    public kp kp(Object parent, int id) { return new kp(info, v(parent, id)); }
    public v7lb v7lb(int id) { return new v7lb(info, v(null, id)); }
    public v7lb v7lb(Object parent, int id) { return new v7lb(info, v(parent, id)); }
    public hdct hdct(Object parent, int id) { return new hdct(info, v(parent, id)); }
    public xlsxkj xlsxkj(int id) { return new xlsxkj(info, v(null, id)); }
    public xlsxkj xlsxkj(Object parent, int id) { return new xlsxkj(info, v(parent, id)); }
    public llq llq(int id) { return new llq(info, v(null, id)); }
    public jdt jdt(int id) { return new jdt(info, v(null, id)); }

    public NestedScrollView qtgd(View view) {
        return (NestedScrollView) view;
    }

    /** A confirm dialog: the title in two parts, the message, the two buttons and their listeners. */
    public void tc(String title, String subtitle, String message, String ok, String cancel,
            DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(info.activity).setTitle(title + subtitle).setMessage(message)
                .setPositiveButton(ok, okListener).setNegativeButton(cancel, cancelListener).show();
    }
}
