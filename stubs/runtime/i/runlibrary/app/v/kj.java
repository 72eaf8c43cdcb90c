package i.runlibrary.app.v;

import android.view.View;

import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: base of the view wrappers; st is the wrapped view. */
public class kj<T extends View> {
    public final T st;
    public final sj sj;
    final AppInfo info;

    kj(AppInfo info, T view) {
        this.info = info;
        this.st = view;
        this.sj = new sj(view);
    }

    public void kjd(int visibility) {
        st.setVisibility(visibility);
    }

    /** The view's events. */
    public static class sj {
        private final View view;

        sj(View view) {
            this.view = view;
        }

        public void dj(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }
}
