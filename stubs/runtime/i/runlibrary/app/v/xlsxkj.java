package i.runlibrary.app.v;

import android.support.v4.widget.SwipeRefreshLayout;

import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: a SwipeRefreshLayout. */
public class xlsxkj extends kj<SwipeRefreshLayout> {
    public xlsxkj(AppInfo info, SwipeRefreshLayout view) {
        super(info, view);
    }

    public void kg(boolean refreshing) {
        st.setRefreshing(refreshing);
    }
}
