package i.runlibrary.app.v;

import android.graphics.Color;
import android.widget.TextView;

import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: a TextView. */
public class wb extends kj<TextView> {
    public wb(AppInfo info, TextView view) {
        super(info, view);
    }

    public String zf() {
        return st.getText().toString();
    }

    public void zf(Object text) {
        st.setText(String.valueOf(text));
    }

    public void zfys(String colour) {
        st.setTextColor(Color.parseColor(colour));
    }
}
