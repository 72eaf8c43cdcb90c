package i.runlibrary.app.v;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: a LinearLayout. */
public class xxbj extends kj<LinearLayout> {
    public xxbj(AppInfo info, LinearLayout view) {
        super(info, view);
    }

    private ViewGroup.MarginLayoutParams params() {
        return (ViewGroup.MarginLayoutParams) st.getLayoutParams();
    }

    private void apply(ViewGroup.LayoutParams params) {
        st.setLayoutParams(params);
    }

    public void k(int px) {
        ViewGroup.LayoutParams params = st.getLayoutParams();
        params.width = px;
        apply(params);
    }

    /** Sets the height in px (-2 wraps the content). */
    public void g(int px) {
        ViewGroup.LayoutParams params = st.getLayoutParams();
        params.height = px;
        apply(params);
    }

    public int g() {
        return st.getLayoutParams().height;
    }

    public void bj(String colour) {
        st.setBackgroundColor(Color.parseColor(colour));
    }

    public void yydx(float elevation) {
        st.setElevation(elevation);
    }

    /** Top margin. */
    public void wbjsb(int px) {
        ViewGroup.MarginLayoutParams params = params();
        params.topMargin = px;
        apply(params);
    }

    public int wbjsb() {
        return params().topMargin;
    }

    /** Bottom margin. */
    public void wbjxb(int px) {
        ViewGroup.MarginLayoutParams params = params();
        params.bottomMargin = px;
        apply(params);
    }

    /** Inflates each layout into this one and runs its controller; returns the inflated views. */
    public View[] jm(Class<?>[] controllers, int[] layouts) {
        View[] views = new View[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            views[i] = LayoutInflater.from(st.getContext()).inflate(layouts[i], st, false);
            st.addView(views[i]);
            iActivity.kzq(controllers[i], info, views[i]);
        }
        return views;
    }
}
