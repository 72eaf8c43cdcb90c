package i.runlibrary.app.v;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for the outside runtime library: a RecyclerView and its rows. */
public class v7lb extends kj<RecyclerView> {
    public v7lb(AppInfo info, RecyclerView view) {
        super(info, view);
    }

    /** Told after each row is bound. */
    public interface OnUserAdapterView {
        void getView(UserAdapter adapter, int index, View view);
    }

    public UserAdapter v7lbspq(Class<?> controller, int layout) {
        return v7lbspq(controller, layout, null);
    }

    /** Sets an adapter of rows in that layout, each run by a controller (a vertical list unless set). */
    public UserAdapter v7lbspq(Class<?> controller, int layout, OnUserAdapterView callback) {
        UserAdapter adapter = new UserAdapter(info, controller, layout, callback);
        if (st.getLayoutManager() == null) {
            st.setLayoutManager(new LinearLayoutManager(st.getContext()));
        }
        st.setAdapter(adapter);
        return adapter;
    }

    /** First visible row. */
    public int dykjxm() {
        return ((LinearLayoutManager) st.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** Number of rows on screen. */
    public int dqkjsl() {
        return st.getLayoutManager().getChildCount();
    }

    public int lbxmzs() {
        return st.getAdapter() == null ? 0 : st.getAdapter().getItemCount();
    }

    /** Scrolls to row n, on the UI thread. */
    public void xzwz(final int n) {
        info.activity.runOnUiThread(() -> st.scrollToPosition(n));
    }

    /**
     * Rows as maps of view id to value. On every bind the values are set as text on the row's views
     * with those ids, then the row's controller runs, then the callback.
     */
    public static class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<HashMap> list_S = new ArrayList<>();
        private final AppInfo info;
        private final Class<?> controller;
        private final int layout;
        private final OnUserAdapterView callback;

        UserAdapter(AppInfo info, Class<?> controller, int layout, OnUserAdapterView callback) {
            this.info = info;
            this.controller = controller;
            this.layout = layout;
            this.callback = callback;
        }

        /** Adds a row. */
        public void j(int[] ids, Object[] values) {
            HashMap<Integer, Object> row = new HashMap<>();
            for (int i = 0; i < ids.length; i++) {
                row.put(ids[i], values[i]);
            }
            list_S.add(row);
        }

        public Object hq(int index, int id) {
            return list_S.get(index).get(id);
        }

        @SuppressWarnings("unchecked")
        public void sz(int index, int id, Object value) {
            list_S.get(index).put(id, value);
        }

        public int cd() {
            return list_S.size();
        }

        public void sc() {
            list_S.clear();
            notifyDataSetChanged();
        }

        public void sx() {
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return list_S.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
            View view = holder.itemView;
            for (Object cell : list_S.get(index).entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) cell;
                View target = view.findViewById((Integer) entry.getKey());
                if (target instanceof TextView) {
                    ((TextView) target).setText(String.valueOf(entry.getValue()));
                }
            }
            iActivity.kzq(controller, info, view);
            if (callback != null) {
                callback.getView(this, index, view);
            }
        }
    }
}
