/*
 * Re-exports six view id resources as int constants for code outside the resource package.
 */
package app.bootstrap;

import com.chat.app.R;

/** 控件 ID 常量。 */
public final class ViewIds {

    public static final int MESSAGE = R.id.MESSAGE;
    /**
     * R.id.CONFIRM and R.id.confirm are separate resources, so these two constants are not
     * interchangeable.
     */
    public static final int CONFIRM = R.id.CONFIRM;
    public static final int content = R.id.content;
    public static final int input = R.id.input;
    public static final int cancel = R.id.cancel;
    public static final int confirm = R.id.confirm;
}
