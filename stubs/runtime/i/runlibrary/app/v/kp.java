package i.runlibrary.app.v;

import android.support.v7.widget.CardView;

import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: a CardView. */
public class kp extends kj<CardView> {
    public kp(AppInfo info, CardView view) {
        super(info, view);
    }

    public void yydx(float elevation) {
        st.setCardElevation(elevation);
    }

    public void yyzdgd(float elevation) {
        st.setMaxCardElevation(elevation);
    }
}
