/*
 * Reads a TextView's text trimmed, with null standing for no text.
 */
package app.utils;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewUtils {
    public static String getTrimmedText(TextView textView) {
        final CharSequence text = textView.getText();
        String desc = null;
        if (text != null) {
            desc = text.toString().trim();
            // Empty or whitespace-only text also becomes null, so callers only need to check for
            // null.
            if (TextUtils.isEmpty(desc)) {
                desc = null;
            }
        }
        return desc;
    }
}
