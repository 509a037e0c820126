package com.maning.imagebrowserlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Stand-in for MNImageBrowser's MNGestureView: a layout that lets its content be dragged down when
 * its gesture listener allows it, reports the drag distance while it goes on, and on release
 * either exits (dragged far enough) or springs back.
 */
public class MNGestureView extends RelativeLayout {

    public interface OnGestureListener {
        /** Whether a downward drag may start now. */
        boolean canPullDown();
    }

    public interface OnSwipeListener {
        void onSwiping(float yDistance);

        void onSwipeCancel();

        void onSwipeExit();
    }

    private final int touchSlop;
    private OnGestureListener onGestureListener;
    private OnSwipeListener onSwipeListener;
    private float downX;
    private float downY;
    private boolean dragging;

    public MNGestureView(Context context) {
        this(context, null);
    }

    public MNGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGestureListener(OnGestureListener onGestureListener) {
        this.onGestureListener = onGestureListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (ev.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(dx) * 2
                        && onGestureListener != null && onGestureListener.canPullDown()) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(Math.max(dy, 0));
                if (onSwipeListener != null) {
                    onSwipeListener.onSwiping(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 5f) {
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeExit();
                    }
                } else {
                    moveContent(0);
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipeCancel();
                    }
                }
                break;
        }
        return true;
    }

    private void moveContent(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(y);
        }
    }
}
