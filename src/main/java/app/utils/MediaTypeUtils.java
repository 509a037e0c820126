package app.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 按文件路径或网址的扩展名判断媒体类型
 */
public class MediaTypeUtils {

    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "bmp", "webp", "heic", "heif");
    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "mov", "avi", "mkv", "flv", "wmv", "m4v", "webm", "ts", "rmvb");

    /** Still images; a GIF is not one of them (see isGif). */
    public static boolean isImage(String path) {
        return IMAGE_TYPES.contains(extensionOf(path));
    }

    public static boolean isGif(String path) {
        return "gif".equals(extensionOf(path));
    }

    public static boolean isVideo(String path) {
        return VIDEO_TYPES.contains(extensionOf(path));
    }

    /**
     * Lower-case extension after the last dot of the last path segment, without a query or
     * fragment; e.g. "http://h/a/B.JPG?x=1" gives "jpg". No extension gives "".
     */
    private static String extensionOf(String path) {
        if (path == null) {
            return "";
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String name = path.substring(path.lastIndexOf('/', end - 1) + 1, end);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
