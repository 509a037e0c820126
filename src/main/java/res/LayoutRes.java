/*
 * Exposes the list cell layout's resource id as a constant.
 */
package res;

import com.chat.app.R;

/** 布局资源 ID 常量。 */
public final class LayoutRes {

    public static final int LIST_CELL_VIEW = R.layout.androidutils_list_cell;
}
