/*
 * Subclasses implement onSafeClick; onClick forwards the view to it only when
 * ClickUtils.isNotDoubleClick accepts the click.
 */
package app.click;

import android.view.View;

import app.utils.ClickUtils;

/**
 * 防连点的点击监听：距上次接受的点击不足 1 秒的点击被丢弃
 */
public abstract class SafeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (ClickUtils.isNotDoubleClick(v)) {
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
