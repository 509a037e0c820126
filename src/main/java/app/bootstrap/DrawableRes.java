/*
 * Gathers drawable resource ids as int constants: three share icons, the title bar's right-hand
 * icon and a default placeholder image, each pointing at one R.drawable entry.
 */
package app.bootstrap;

import com.chat.app.R;

/** 图片资源 ID 常量。 */
public final class DrawableRes {

    public static final int shareQq = R.drawable.tmd_ic_share_qq;
    public static final int shareWechat = R.drawable.tmd_ic_share_wechat;
    public static final int shareMoments = R.drawable.tmd_ic_share_moments;
    public static final int titlebar_right_icon = R.drawable.tmd_ic_more;
    public static final int defaultImage = R.drawable.tmd_ic_placeholder;
}
