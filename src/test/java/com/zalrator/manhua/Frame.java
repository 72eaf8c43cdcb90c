package com.zalrator.manhua;

import static com.zalrator.manhua.start.Start.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.zalrator.manhua.start.Start;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app as a launch leaves it: go has made the tables and asked for zy. */
final class Frame {
    private Frame() {
    }

    /** Runs go against the site stand-in and takes its request for zy; returns go. */
    static go tables() {
        Start.useSite();
        go launch = Robolectric.buildActivity(go.class).setup().get();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 5000);
        return launch;
    }

    static zy open() {
        tables();
        return Robolectric.buildActivity(zy.class).setup().get();
    }

    /** A view of zy's tab bar (the pages repeat its ids). */
    static View tab(zy frame, int id) {
        ViewGroup root = (ViewGroup) ((ViewGroup) frame.findViewById(android.R.id.content)).getChildAt(0);
        return root.getChildAt(root.getChildCount() - 1).findViewById(id);
    }
}
