package i.runlibrary.app.v;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import i.app.iActivity;
import i.runlibrary.app.AppInfo;

/** Stand-in for the outside runtime library: a ViewPager of pages run by controllers. */
public class hdct extends kj<ViewPager> {
    public hdct(AppInfo info, ViewPager view) {
        super(info, view);
    }

    public void jm(Class<?>[] controllers, int[] layouts) {
        Object[] boxed = new Object[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            boxed[i] = layouts[i];
        }
        jm((Object[]) controllers, boxed);
    }

    /** Inflates the pages in order, runs each controller, and shows them. */
    public void jm(Object[] controllers, Object[] layouts) {
        final View[] pages = new View[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            pages[i] = LayoutInflater.from(st.getContext()).inflate((Integer) layouts[i], st, false);
            iActivity.kzq((Class<?>) controllers[i], info, pages[i]);
        }
        st.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }
        });
    }

    public int zsjm() {
        return st.getCurrentItem();
    }

    public void zsjm(int page) {
        st.setCurrentItem(page);
    }

    /** Number of pages. */
    public int hcjmsl() {
        return st.getAdapter() == null ? 0 : st.getAdapter().getCount();
    }
}
