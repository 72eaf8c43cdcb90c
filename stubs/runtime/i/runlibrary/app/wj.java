package i.runlibrary.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the outside runtime library: files; % starts a path on external storage. */
public class wj {
    private final AppInfo info;

    public wj(AppInfo info) {
        this.info = info;
    }

    public static File lj(String path) {
        return path.startsWith("%") ? new File(Environment.getExternalStorageDirectory(), path.substring(1))
                : new File(path);
    }

    public boolean cz(String path) {
        return lj(path).exists();
    }

    public File wj(String path) {
        return lj(path);
    }

    /** The folder's entries as full paths. */
    public String[] lb(String dir) {
        File[] files = lj(dir).listFiles();
        String[] paths = new String[files == null ? 0 : files.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = files[i].getPath();
        }
        return paths;
    }

    public boolean sc(String path) {
        return lj(path).delete();
    }

    /** Opens the file with the app that views its type (a zip with no known extension: an APK). */
    public void dk(String path) {
        File file = lj(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        if (type == null) {
            type = isZip(file) ? "application/vnd.android.package-archive" : "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        info.activity.startActivity(intent);
    }

    private static boolean isZip(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return in.read() == 'P' && in.read() == 'K';
        } catch (IOException e) {
            return false;
        }
    }
}
