/*
 * A floating button shared across the app: the user drags it within the content area, it snaps to
 * the nearer side edge, and a click opens the DiscoverCache URL. On each gesture, the touch
 * handler records sizes at down, clamps every move, and animates to an edge at release. The
 * position is stored through DebugViewPrefs after each snap and on detach. adjustToEdge restores
 * it on attach and on configuration change. The cancel icon hides the button and clears
 * DiscoverCache.
 */
package com.base.chat.widget.drag;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.base.chat.feature.browser.webview.TmdWebActivity;
import com.blankj.utilcode.util.Utils;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.l3uq7.d9k33.R;

import debug.DebugViewPrefs;
import debug.DragLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.TouchUtils;

import app.click.SafeClickListener;

import session.DiscoverCache;

public class DragLayout extends RelativeLayout {
    /**
     * This instance is built when the class loads, so DragLayoutManager.getApplication() must
     * already return a context by then; both getters return this same object.
     */
    public final static DragLayout instance = new DragLayout();
    public int iconId;

    public static DragLayout getSharedInstance() {
        return instance;
    }

    public static DragLayout getInstance() {
        return instance;
    }

    /**
     * This static overload maps false to GONE rather than INVISIBLE, so a hidden button takes no
     * layout space.
     */
    public static void setVisibility(boolean visible) {
        if (instance == null) {
            return;
        }
        instance.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void savePosition() {
        if (getX() == 0 && getY() == 0) { // 初始状态xy为0，忽略掉
            return;
        }
        // The coordinates are truncated to int before they are stored.
        DebugViewPrefs.setViewX(this, (int) getX());
        DebugViewPrefs.setViewY(this, (int) getY());
    }

    public void refreshIcon() {
        // The icon is reloaded only when a URL is present, with a transparent border of width 0;
        // otherwise the current image stays.
        if (DiscoverCache.getIconUrl() != null) {
            TmdImageView imageView = findViewById(R.id.dragIconIv);
            imageView.loadWithBorder(DiscoverCache.getIconUrl(), ContextCompat.getColor(Utils.getApp(), com.base.social.R.color.transparent), 0f);
        }
    }

    public DragLayout() {
        super(DragLayoutManager.getApplication());
        // Inflating with this as root attaches the layout's children to this view, so the
        // findViewById calls below find them.
        View.inflate(getContext(), R.layout.tmd_drag_layout, this);
        final View bgView = findViewById(R.id.dragBgFL);
        TouchUtils.setOnTouchListener(this, new TouchUtils.OnTouchUtilsListener() {
            public int contentWidth;
            public int contentHeight;
            public int viewWidth;
            public int viewHeight;
            public int minY;

            @Override
            public boolean onDown(View view, int lastX, int lastY, MotionEvent event) {
                // Sizes are captured once per gesture and reused by every onMove call until the
                // next down.
                viewWidth = view.getWidth();
                viewHeight = view.getHeight();
                // Movement is bounded by the activity's content frame, not the whole screen, and
                // minY keeps the button below the status bar.
                View parent = view.getRootView().findViewById(android.R.id.content);
                contentWidth = parent.getWidth();
                contentHeight = parent.getHeight();
                minY = BarUtils.getStatusBarHeight();
                // The background view drops in from above with a bounce over 1000 ms, but only
                // when it was not showing; the first move hides it again.
                if (bgView != null && (bgView.getVisibility() == View.GONE || bgView.getVisibility() == INVISIBLE)) {
                    bgView.setVisibility(View.VISIBLE);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(bgView, "translationY", -bgView.getHeight(), 0)
                            .setDuration(1000);
                    animator.setInterpolator(new BounceInterpolator());
                    animator.start();
                }
                scaleView(view, true);
                return true;
            }

            @Override
            public boolean onMove(View view, int lastX, int lastY, int totalX, int deltaX, int deltaY, int absDeltaX, int absDeltaY, MotionEvent event) {
                // Example: with contentWidth 1080 and viewWidth 200, x 950 with deltaX +100 gives
                // 1050, which is clamped to 880; x 20 with deltaX -50 is clamped to 0.
                view.setX(Math.min(Math.max(0, view.getX() + deltaX), contentWidth - viewWidth));
                view.setY(Math.min(Math.max(minY, view.getY() + deltaY), contentHeight - viewHeight));
                if (bgView != null && bgView.getVisibility() == View.VISIBLE) {
                    bgView.setVisibility(View.GONE);
                }
                return true;
            }

            @Override
            public boolean onStop(View view, int lastX, int lastY, int totalX, int deltaX, int deltaY, int absDeltaX, int absDeltaY, MotionEvent event) {
                settle(view);
                scaleView(view, false);
                return true;
            }

            public final void scaleView(View view, boolean down) {
                // The button shrinks to 0.9 on press and returns to 1.0 on release, each over 100
                // ms.
                float targetScale = down ? 0.9f : 1.0f;
                view.animate()
                        .scaleX(targetScale)
                        .scaleY(targetScale)
                        .setDuration(100)
                        .start();
            }

            // 松手后贴到较近的左右边沿
            public final void settle(View view) {
                ViewPropertyAnimator animator = view.animate().setInterpolator(new DecelerateInterpolator());
                // The target is chosen by which half the view's centre is in. Example:
                // contentWidth 1080, viewWidth 200 and x 600 give centre 700 > 540, so the target
                // is 880; x 300 gives centre 400, so the target is 0.
                animator.translationX(view.getX() + viewWidth / 2f > contentWidth / 2f ? contentWidth - viewWidth : 0)
                        .setDuration(100)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // Saving in the end action records the snapped position, not the
                                // point where the finger lifted.
                                savePosition();
                            }
                        })
                        .start();
            }
        });
        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A click opens the page at DiscoverCache.getUrl().
                TmdWebActivity.launch(v.getContext(), v, DiscoverCache.getUrl());
            }
        });
        findViewById(R.id.cancelIconIv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSharedInstance() is this same view. It is hidden, and the background view is
                // hidden too, before DiscoverCache is cleared.
                getSharedInstance().setVisibility(View.GONE);
                if (bgView != null && bgView.getVisibility() == View.VISIBLE) {
                    bgView.setVisibility(View.GONE);
                }
                DiscoverCache.clear();

            }
        });
    }

    public final void adjustToEdge() {
        // Posting defers the work to the UI message queue, so it runs after the current attach or
        // configuration callback instead of inside it.
        post(new Runnable() {
            @Override
            public void run() {
                View parent = DragLayout.this.getRootView().findViewById(android.R.id.content);
                // Without a content frame the button is left where it is.
                if (parent == null) {
                    return;
                }
                DragLayout.this.setX(DebugViewPrefs.getViewX(DragLayout.this));
                // A third of the content height is passed as the second argument when reading the
                // stored Y.
                DragLayout.this.setY(DebugViewPrefs.getViewY(DragLayout.this, parent.getHeight()/3));
                // This uses the same nearer-edge rule as settle but applies it at once with setX.
                // Example: stored x 700, width 200 and parent width 1080 give 800 > 540, so x
                // becomes 880.
                DragLayout.this.setX(DragLayout.this.getX() + DragLayout.this.getWidth() / 2f > parent.getWidth() / 2f ? parent.getWidth() - DragLayout.this.getWidth() : 0);
            }
        });
    }

    public int getIconId() {
        return iconId;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        adjustToEdge();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustToEdge();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stores the position, unless both coordinates are 0.
        savePosition();
    }

    /**
     * The id is kept for getIconId, which returns 0 if it was never set, and is shown at once on
     * dragIconIv.
     */
    public void setIconId(int iconId) {
        this.iconId = iconId;
        ImageView iconIv = (ImageView) findViewById(R.id.dragIconIv);
        iconIv.setImageResource(this.iconId);
    }
}
