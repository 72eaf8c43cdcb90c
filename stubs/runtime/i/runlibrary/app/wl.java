package i.runlibrary.app;

import i.app.Downcenter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for the outside runtime library: reads pages over HTTP and makes downloaders. */
public class wl {
    private final AppInfo info;

    public wl(AppInfo info) {
        this.info = info;
    }

    /** GET as text in that charset; null on failure. */
    public String hq(String url, String charset) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(15000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), charset);
            }
        } catch (IOException e) {
            return null;
        }
    }

    public Downcenter xzgl(String tempDir, String saveDir, int threads, int timeout, boolean overwrite,
            Downcenter.OnFileDownStatusListener listener) {
        return new Downcenter(info, tempDir, saveDir, threads, timeout, overwrite, listener);
    }
}
