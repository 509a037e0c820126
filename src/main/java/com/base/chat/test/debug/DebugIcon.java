/*
 * Floating debug button kept as one shared instance built from the application context. It can be
 * dragged within the content area, snaps to the nearer left or right edge when released, and opens
 * TestActivity when clicked. Its position is stored through ViewDebugSettings after each snap and
 * on detach. It is read back after the icon attaches to a window and after a configuration change.
 * The touch listener caches sizes on each press and uses them for clamping and snapping until the
 * next press.
 */
package com.base.chat.test.debug;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.chat.test.TestActivity;
import com.chat.app.R;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TouchUtils;
import app.utils.SpanUtils2;
import app.debugview.ViewDebugSettings;
import app.debugview.ViewStyler;

public class DebugIcon extends RelativeLayout {
    /**
     * Created when the class loads, so SpanUtils2 must already hold a context.
     */
    public static final DebugIcon instance=new DebugIcon();
    public int iconId;

    public DebugIcon() {
        super(SpanUtils2.getAppContext());
        inflate(getContext(), R.layout.tmd_debug_icon,this);
        ViewStyler.applyStyle(this);
        // Sizes are read at each press rather than here, because the view has no size until it is
        // laid out.
        TouchUtils.setOnTouchListener(this, new TouchUtils.OnTouchUtilsListener() {
            public int iconWidth;
            public int iconHeight;
            public int containerWidth;
            public int containerHeight;
            public int topBound;

            @Override
            public boolean onDown(View view, int dx, int dy, MotionEvent event) {
                iconWidth = view.getWidth();
                iconHeight = view.getHeight();
                View baseView = view.getRootView().findViewById(android.R.id.content);
                containerWidth = baseView.getWidth();
                containerHeight = baseView.getHeight();
                topBound = BarUtils.getStatusBarHeight();
                animateScale(view, true);
                return true;
            }

            @Override
            public boolean onMove(View view, int dx, int dy, int preOffsetX, int deltaX, int deltaY, int offsetX, int offsetY, MotionEvent event) {
                float newX = view.getX() + deltaX;
                float newY = view.getY() + deltaY;

                // Keeps the icon fully inside the content view and below the status bar. With a
                // 1080 wide container and a 120 wide icon, x stays between 0 and 960.
                view.setX(Math.min(Math.max(0, newX), containerWidth - iconWidth));
                view.setY(Math.min(Math.max(topBound, newY), containerHeight - iconHeight));
                return true;
            }

            @Override
            public boolean onStop(View view, int dx, int dy, int preOffsetX, int deltaX, int deltaY, int offsetX, int offsetY, MotionEvent event) {
                animateToEdge(view);
                animateScale(view, false);
                return true;
            }



            // A press shrinks the icon to 0.9 over 100 ms, and release brings it back to 1.0.
            public final void animateScale(View view, boolean shrink) {
                float scale = shrink ? 0.9f : 1.0f;
                view.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
            }

            /**
             * 吸边动画
             */
            public final void animateToEdge(final View view) {
                // Compares the icon's center with the container's center. At x 500 with width 120,
                // the center 560 passes 540, so the icon goes to 960; otherwise it goes to 0. The
                // position is saved only when the 100 ms animation ends, so the snapped value is
                // what gets stored.
                ViewPropertyAnimator animator = view.animate().setInterpolator(new DecelerateInterpolator());
                float targetX = view.getX() + iconWidth/2.0f > containerWidth/2.0f ? containerWidth - iconWidth : 0;
                animator
                        .translationX(targetX)
                        .setDuration(100)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                savePositionOf(DebugIcon.this);
                            }
                        })
                        .start();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TestActivity.start(v.getContext());
            }
        });
    }

    public static DebugIcon getInstance() {
        return instance;
    }

    /**
     * Hidden uses GONE, so the icon also gives up its space in the layout.
     */
    public static void setVisibility(boolean visible) {
        if(instance==null){
            return;
        }
        instance.setVisibility(visible?VISIBLE:GONE);
    }

    /**
     * A position of exactly (0, 0) is not written, so the last stored one stays. Coordinates are
     * truncated to whole pixels.
     */
    public final void savePosition() {
        if (getX() == 0 && getY() == 0) {
            return;
        }
        ViewDebugSettings.saveX(this, (int) getX());
        ViewDebugSettings.saveY(this, (int) getY());
    }

    public static void savePositionOf(DebugIcon icon) {
        icon.savePosition();
    }

    public final void restorePosition() {
        // Posted so it runs after layout, when both the content view and this view have real
        // sizes. Without a saved Y the icon sits at a third of the content height. X is then
        // snapped with the same center rule used after dragging.
        post(new Runnable() {
            @Override
            public void run() {
                View baseView = getRootView().findViewById(android.R.id.content);
                if (baseView == null) {
                    return;
                }
                setX(ViewDebugSettings.getSavedX(DebugIcon.this));
                setY(ViewDebugSettings.getSavedYOr(DebugIcon.this,baseView.getHeight()/3));
                // 吸附到较近的左右边界
                float targetX = getX() + getWidth() / 2.0f > baseView.getWidth() / 2.0f ? baseView.getWidth() - getWidth() : 0;
                setX(targetX);
            }
        });
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
        ImageView image = findViewById(R.id.debugIconIv);
        image.setImageResource(iconId);
    }

    /**
     * 当视图添加到窗口时回调的方法
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        restorePosition();
    }

    /**
     * A change such as rotation alters the content width, so the edge snap is worked out again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        restorePosition();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        savePosition();
    }
}
