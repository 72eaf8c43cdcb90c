package i.runlibrary.app.v;

import android.widget.ImageButton;

import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: an ImageButton. */
public class txan extends kj<ImageButton> {
    public txan(AppInfo info, ImageButton view) {
        super(info, view);
    }
}
