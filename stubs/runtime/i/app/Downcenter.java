/*
 * Runs each j() call on a pool of daemon threads, downloading into a temp file that is renamed to
 * the target. It then reports zt on the UI thread: 2 only if the target exists afterwards. A
 * target that already exists while overwrite is false counts as done without any download.
 */
package i.app;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.wj;

/**
 * Stand-in for the outside runtime library: downloads files on a few worker threads, through a
 * temporary folder, and tells the listener on the UI thread when each task ends.
 */
public class Downcenter {
    public interface OnFileDownStatusListener {
        void resultStatus(int status, DownThread thread, Downcenter parent);
    }

    public static class DownThread {
        /** The local path given to j. */
        public final String wjlj;
        /** The data given to j. */
        public final Object sj;
        private volatile int zt = 1;

        DownThread(String wjlj, Object sj) {
            this.wjlj = wjlj;
            this.sj = sj;
        }

        /** 2 done; 1 not done. */
        public int zt() {
            return zt;
        }
    }

    private final AppInfo info;
    private final File temp;
    private final int timeout;
    private final boolean overwrite;
    private final OnFileDownStatusListener listener;
    private final ThreadPoolExecutor pool;

    public Downcenter(AppInfo info, String tempDir, String saveDir, int threads, int timeout,
            boolean overwrite, OnFileDownStatusListener listener) {
        this.info = info;
        this.temp = wj.lj(tempDir);
        this.timeout = timeout;
        this.overwrite = overwrite;
        this.listener = listener;
        temp.mkdirs();
        wj.lj(saveDir).mkdirs();
        pool = new ThreadPoolExecutor(threads, threads, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        pool.allowCoreThreadTimeOut(true);
    }

    public void j(String url, String localPath) {
        j(url, localPath, null);
    }

    public void j(final String url, String localPath, Object data) {
        final DownThread task = new DownThread(localPath, data);
        pool.execute(() -> {
            File target = wj.lj(localPath);
            if (overwrite || !target.exists()) {
                download(url, target);
            }
            task.zt = target.exists() ? 2 : 1;
            info.activity.runOnUiThread(() -> listener.resultStatus(task.zt, task, this));
        });
    }

    private void download(String url, File target) {
        File part = null;
        try {
            part = File.createTempFile("down", ".tmp", temp);
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            if (c.getResponseCode() != 200) {
                return;
            }
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                in.transferTo(out);
            }
            target.getParentFile().mkdirs();
            part.renameTo(target);
        } catch (IOException e) {
            // the task ends not done
        } finally {
            if (part != null) {
                part.delete();
            }
        }
    }
}
