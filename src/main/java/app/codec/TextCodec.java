package app.codec;

/**
 * Message text codec: encode escapes the HTML special characters &amp; &lt; &gt; &quot; &#39; and
 * decode turns those five entities back. Text without entities decodes to itself.
 */
public class TextCodec {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\'':
                    out.append("&#39;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    public static String decode(String text) {
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        // &amp; goes last, so "&amp;lt;" decodes to "&lt;" and not to "<".
        return text.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
    }
}
