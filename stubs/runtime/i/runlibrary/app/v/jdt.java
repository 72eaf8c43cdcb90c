package i.runlibrary.app.v;

import android.widget.ProgressBar;

import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: a ProgressBar. */
public class jdt extends kj<ProgressBar> {
    public jdt(AppInfo info, ProgressBar view) {
        super(info, view);
    }

    public int jdz() {
        return st.getProgress();
    }

    public void jdz(int progress) {
        st.setProgress(progress);
    }
}
