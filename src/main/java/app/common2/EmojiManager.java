/*
 * Loads emoji definitions from an XML asset and turns bracketed tags in text into image spans.
 * Class initialisation parses emoji/emoji.xml into a tag map covering every catalog and an ordered
 * list of only the default catalog, then compiles the tag regex and creates a bitmap cache.
 * Lookups by index go through the list and lookups by tag go through the map. On a cache miss, the
 * bitmap is decoded from assets. All state is static and shared by every caller.
 */
package app.common2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import android.util.LruCache;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class EmojiManager {
    /**
     * Holds only emoticons from the default catalog, in document order; the index-based getters
     * read from here.
     */
    public final static List<EmojiItem> emojiList = new ArrayList<>();
    /**
     * Every emoticon from every catalog, keyed by tag; a repeated tag keeps the last one parsed.
     */
    public final static Map<String, EmojiItem> emojiMap = new HashMap<>();

    /* ------------------- 表情正则 ------------------- */
    public static Pattern emojiPattern;

    /* ------------------- 表情缓存 ------------------- */
    public static LruCache<String, Bitmap> emojiCache;

    static {
        EmojiXmlParser parser = new EmojiXmlParser();
        parser.parse(Utils.getApp(), "emoji/emoji.xml");

        /* 生成表情正则 */
        emojiPattern = EmojiManager.createEmojiPattern();

        /* 生成表情缓存 */
        emojiCache = new LruCache<String, Bitmap>(1024) {
            @Override
            public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                // Recycles a bitmap on eviction or when a different bitmap replaces it; putting
                // the same bitmap again leaves it untouched.
                if (oldValue != newValue) {
                    // may need recycle
                    oldValue.recycle();
                }
            }
        };
    }

    public static List getEmojiList() {
        return emojiList;
    }

    public static Map getEmojiMap() {
        return emojiMap;
    }

    /* ------------------- 表情资源数 ------------------- */
    public final static int getEmojiCount() {
        return emojiList.size();
    }

    /* ------------------- 获取表情 ------------------- */
    public final static Drawable getEmojiDrawable(Context context, int index) {
        String emojiString = null;
        // An index outside the list yields null rather than an exception.
        if (index >= 0 && index < emojiList.size()) {
            EmojiItem emojiItem = emojiList.get(index);
            emojiString = emojiItem.tag;
        }
        if (emojiString != null)
            return getEmojiDrawableByName(context, emojiString);
        else
            return null;
    }

    /* ------------------- 获取表情文本 ------------------- */
    public final static String getEmojiText(int index) {
        String emojiString = null;
        if (index >= 0 && index < emojiList.size()) {
            EmojiItem emojiItem = emojiList.get(index);
            emojiString = emojiItem.tag;
        }
        return emojiString;
    }

    /* ------------------- 根据表情文字获取表情 ------------------- */
    public final static Drawable getEmojiDrawableByName(Context context, String emojiTag) {
        EmojiItem emojiItem = emojiMap.get(emojiTag);
        if (emojiItem != null) {
            Bitmap bitmap = emojiCache.get(emojiItem.path);
            // On a cache miss the bitmap is decoded from assets, and loadEmojiBitmap stores the
            // result in the cache itself.
            if (bitmap == null) {
                bitmap = loadEmojiBitmap(context, emojiItem.path);
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return null;
    }

    /* ------------------- 表情正则 ------------------- */
    public final static Pattern getEmojiPattern() {
        return emojiPattern;
    }

    /* ------------------- 输入框中的表情文字换成表情图片 ------------------- */
    public static void replaceEmoticons(Context context, android.text.Editable editable, int start, int count) {
        // Rejects an empty range and one that runs past the text, e.g. start 5 with count 10 on 12
        // characters.
        if (count <= 0 || editable.length() < start + count) {
            return;
        }
        // Matches only inside the changed range, so match offsets are shifted back by start; e.g.
        // "hi[smile]" with start 2 and count 7 puts the span at 2..9.
        java.util.regex.Matcher m = emojiPattern.matcher(editable.subSequence(start, start + count));
        while (m.find()) {
            Drawable drawable = getEmojiDrawableByName(context, m.group());
            // Bracketed text that is not a known tag gives null and stays plain text.
            if (drawable != null) {
                // Icons are 20dp square, which is 60 pixels at density 3.0.
                int size = (int) (20 * context.getResources().getDisplayMetrics().density);
                drawable.setBounds(0, 0, size, size);
                editable.setSpan(new android.text.style.ImageSpan(drawable), start + m.start(), start + m.end(),
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public final static void loadEmojiXml(Context context, String path) {
        EmojiXmlParser parser = new EmojiXmlParser();
        parser.parse(context, path);
    }

    /* ------------------- 载入表情图片 ------------------- */

    public static Bitmap loadEmojiBitmap(Context context, String path) {
        Bitmap bitmap = null;
        InputStream stream = null;
        BitmapFactory.Options opts = null;
        try {
            Resources resources = context.getResources();
            opts = new BitmapFactory.Options();
            // Assets are treated as 240 dpi and scaled to the screen, e.g. a 48px image becomes
            // 96px on a 480 dpi device.
            opts.inDensity = 240;
            opts.inScreenDensity = resources.getDisplayMetrics().densityDpi;
            opts.inTargetDensity = resources.getDisplayMetrics().densityDpi;

            stream = context.getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(stream, new Rect(), opts);
            // Failed decodes are not cached, so the next lookup tries the asset again.
            if (bitmap != null)
                emojiCache.put(path, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null)
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return bitmap;
    }

    /* ------------------- 表情解析器 ------------------- */
    public static class EmojiXmlParser extends DefaultHandler {
        /**
         * Catalog title from the most recent Catalog element; an Emoticon that comes before any
         * Catalog gets an empty segment in its path.
         */
        public String currentCatalog = "";

        public void parse(Context context, String path) {
            InputStream stream = null;
            try {
                stream = context.getAssets().open(path);
                javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
                // Namespace awareness makes the parser fill localName, which startElement compares
                // against.
                factory.setNamespaceAware(true);
                factory.newSAXParser().parse(stream, this);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException | javax.xml.parsers.ParserConfigurationException e) {
                e.printStackTrace();
            } finally {
                if (stream != null)
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }

        @Override
        public void startElement(String uri, String localName, String elementName, Attributes attributes) throws SAXException {
            if (localName.equals("Catalog")) {
                currentCatalog = attributes.getValue(uri, "Title");
            } else if (localName.equals("Emoticon")) {
                String tag = attributes.getValue(uri, "Tag");
                String filename = attributes.getValue(uri, "File");
                EmojiItem emoji = new EmojiItem(tag, "emoji/" + currentCatalog + "/" + filename);
                emojiMap.put(emoji.tag, emoji);
                if (currentCatalog.equals("default"))
                    emojiList.add(emoji);
            }
        }
    }

    public static class EmojiItem {
        public String tag;
        public String path;

        public EmojiItem(String tag, String path) {
            this.tag = tag;
            this.path = path;
        }
    }

    /* ------------------- 生成正则表达式 ------------------- */
    public static Pattern createEmojiPattern() {
        StringBuilder builder = new StringBuilder();
        String pattern = getEmojiRegex();
        builder.append(pattern);
        return Pattern.compile(builder.toString());
    }

    public static String getEmojiRegex() {
        StringBuilder builder = new StringBuilder();
        // Matches 1 to 10 characters other than an opening bracket between square brackets, e.g.
        // "[smile]"; in "[[a]" the match starts at the second bracket.
        builder.append("\\[[^\\[]{1,10}\\]");
        return builder.toString();
    }
}
