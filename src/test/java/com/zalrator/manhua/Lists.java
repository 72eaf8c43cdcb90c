package com.zalrator.manhua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.lang.reflect.Field;

import java.time.Duration;

/** Moves a list as a person's fling would, so its scroll listener sees the list come to rest. */
final class Lists {
    private Lists() {
    }

    static void flingTo(RecyclerView list, int position) {
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        for (int i = 0; i < 200; i++) {
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                if (i > 0 && layout.findLastVisibleItemPosition() >= position) {
                    return;
                }
                list.smoothScrollToPosition(position);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** What a pull on the list does: the refresh listener runs. */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static void flingToBottom(RecyclerView list) {
        flingTo(list, list.getAdapter().getItemCount() - 1);
    }
}
