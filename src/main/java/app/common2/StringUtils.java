/*
 * Static string helpers for null-tolerant comparison, joining, length, whitespace stripping and
 * copying to the clipboard with a confirmation toast.
 */
package app.common2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import app.toast.ToastHelper;

import com.blankj.utilcode.util.Utils;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    public static void copyToClipboard(CharSequence text) {
        String label = null;
        ClipboardManager clip = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is stored as plain text with a null label, replacing the current primary clip.
        clip.setPrimaryClip(ClipData.newPlainText(label, text));
        ToastHelper.showLong("复制成功");
    }

    public static boolean equals(String text, String other) {
        // Two nulls count as equal; null against non-null is false.
        if (null == text) {
            return (null == other);
        }
        return text.equals(other);
    }

    public static String join(List<String> list, String separator) {
        // A null or empty list gives null, not "". Otherwise the separator goes only between
        // items, e.g. a, b, c with "," gives "a,b,c". A null element is appended as "null".
        if ((null == list) || (0 == list.size())) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int len = list.size();
        for (int i = 0; i < len; i++) {
            result.append(list.get(i));
            if (i < len - 1) {
                result.append(separator);
            }
        }
        return result.toString();
    }

    public static String joinWithComma(List<String> list) {
        return join(list, ",");
    }

    public static int length(String text) {
        // Both null and "" count as length 0.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return text.length();
    }

    /**
     * 去掉字符串中所有空格、换行符、制表符
     */
    public static String removeWhitespace(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        result.append(text);
        // Walking backwards keeps deleteCharAt from shifting characters not yet visited. Only
        // these four characters are removed, so " a\tb\n" becomes "ab".
        for (int i = result.length() - 1; i >= 0; i--) {
            if (' ' == result.charAt(i)
                || '\n' == result.charAt(i)
                || '\t' == result.charAt(i)
                || '\r' == result.charAt(i)) {
                result.deleteCharAt(i);
            }
        }
        return result.toString();
    }

    public static String toStringOrEmpty(CharSequence text) {
        // Null becomes "" instead of the text "null".
        return (null != text) ? String.valueOf(text) : "";
    }

}
