package app.common;

import java.util.HashMap;
import java.util.regex.Pattern;

/** 参数校验工具 */
public final class RegexUtils {

    /**
     * Unused within this class; it holds no entries unless other code adds them.
     */
    public static final HashMap<String, String> cache = new HashMap<>();

    /**
     * 校验参数
     *
     * @param regex 正则表达式
     * @param input 待校验的数据
     * @return true or false
     */
    public static boolean matches(String regex, CharSequence input) {
        // Null or empty input returns false before the regex is compiled. Otherwise the whole
        // input must match.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    /**
     * 校验URL
     *
     * @param input 待校验的数据
     * @return true or false
     */
    public static boolean isUrl(CharSequence input) {
        // Accepts any letter scheme followed by "://" and then any run of non-whitespace.
        return matches("[a-zA-Z]+://[^\\s]*", input);
    }
}
