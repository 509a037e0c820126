/*
 * Exposes the placeholder color's resource id as a constant.
 */
package res;

import com.chat.app.R;

/** 颜色资源 ID 常量。 */
public final class ResourceColors {

    public static final int placeholderColor = R.color.placeholder_color;
}
