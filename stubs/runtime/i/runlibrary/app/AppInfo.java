package i.runlibrary.app;

import android.app.Activity;

/** Stand-in for the outside runtime library: holds the Activity that the helpers act for. */
public class AppInfo {
    public final Activity activity;

    public AppInfo(Activity activity) {
        this.activity = activity;
    }
}
