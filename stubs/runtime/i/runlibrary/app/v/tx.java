package i.runlibrary.app.v;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import i.runlibrary.app.AppInfo;
import i.runlibrary.app.gj;

/** Stand-in for the outside runtime library: an ImageView. */
public class tx extends kj<ImageView> {
    public tx(AppInfo info, ImageView view) {
        super(info, view);
    }

    public void tx(gj.txcl picture) {
        st.setImageDrawable(picture.tp);
    }

    /** Fills the view with a colour. */
    public void tx(String colour) {
        st.setImageDrawable(new ColorDrawable(Color.parseColor(colour)));
    }

    public void g(int px) {
        ViewGroup.LayoutParams params = st.getLayoutParams();
        params.height = px;
        st.setLayoutParams(params);
    }

    public void dh(gj.Animationx animation) {
        st.startAnimation(animation.dh);
    }
}
