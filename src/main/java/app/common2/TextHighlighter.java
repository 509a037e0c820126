package app.common2;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 关键字高亮
 */
public class TextHighlighter {

    /**
     * Colours every occurrence of keyword in text, ignoring case; e.g. "Tom and tommy" with "tom"
     * colours both "Tom" and "tom". An empty text or keyword comes back unchanged.
     */
    public static CharSequence highlight(int color, CharSequence text, String keyword) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text;
        }
        String source = text.toString();
        int length = keyword.length();
        SpannableString result = new SpannableString(text);
        int i = 0;
        while (i + length <= source.length()) {
            if (source.regionMatches(true, i, keyword, 0, length)) {
                result.setSpan(new ForegroundColorSpan(color), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += length;
            } else {
                i++;
            }
        }
        return result;
    }
}
