/*
 * Scales drawing around the last pinch focus, clamped to between 1 and 3 times, and feeds touches
 * to the detector only after setEnableScale(true).
 */
package com.portgas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** Stand-in for an outside library: a RecyclerView that a pinch scales, once enabled. */
public class ZoomRecyclerView extends RecyclerView {
    private boolean enableScale;
    private float scale = 1f;
    private float focusX;
    private float focusY;
    private final ScaleGestureDetector detector = new ScaleGestureDetector(getContext(),
            new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector d) {
                    scale = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                    focusX = d.getFocusX();
                    focusY = d.getFocusY();
                    invalidate();
                    return true;
                }
            });

    public ZoomRecyclerView(Context context) {
        super(context);
    }

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScale(boolean enable) {
        enableScale = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enableScale) {
            detector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.scale(scale, scale, focusX, focusY);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
