/*
 * Re-exports the ListCellView styleable array together with the indexes of five of its attributes.
 */
package app.bootstrap;

import com.chat.app.R;

/** ListCellView 属性常量。 */
public final class StyleableAttrs {

    /**
     * Pass this array when obtaining styled attributes; the int constants below are indexes into
     * the resulting TypedArray, not attribute ids.
     */
    public static final int[] LIST_CELL_VIEW = R.styleable.ListCellView;
    public static final int TITLE = R.styleable.ListCellView_title;
    public static final int ICON = R.styleable.ListCellView_icon;
    public static final int SUBTITLE = R.styleable.ListCellView_subtitle;
    public static final int ARROW_HIDDEN = R.styleable.ListCellView_arrowHidden;
    public static final int MARGIN_START = R.styleable.ListCellView_arrowMarginStart;
}
