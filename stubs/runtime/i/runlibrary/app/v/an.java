package i.runlibrary.app.v;

import android.widget.Button;

import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: a Button. */
public class an extends kj<Button> {
    public an(AppInfo info, Button view) {
        super(info, view);
    }

    public String zf() {
        return st.getText().toString();
    }

    public void zf(String text) {
        st.setText(text);
    }
}
