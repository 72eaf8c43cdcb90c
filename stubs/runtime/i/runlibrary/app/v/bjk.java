package i.runlibrary.app.v;

import android.widget.EditText;

import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: an EditText. */
public class bjk extends kj<EditText> {
    public bjk(AppInfo info, EditText view) {
        super(info, view);
    }

    public String zf() {
        return st.getText().toString();
    }

    public void zf(String text) {
        st.setText(text);
    }
}
