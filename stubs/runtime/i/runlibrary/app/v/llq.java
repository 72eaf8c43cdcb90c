package i.runlibrary.app.v;

import android.webkit.WebView;

import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: a WebView. */
public class llq extends kj<WebView> {
    public llq(AppInfo info, WebView view) {
        super(info, view);
    }

    /** Sets the browser up for ordinary pages. */
    public void csh() {
        st.getSettings().setJavaScriptEnabled(true);
        st.getSettings().setDomStorageEnabled(true);
    }

    public void zrwz(String url) {
        st.loadUrl(url);
    }
}
