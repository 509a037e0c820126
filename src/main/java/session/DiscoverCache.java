package session;

import com.blankj.utilcode.util.SPUtils;

/**
 * The discover entry the user opened last: its page and icon back the drag icon shown over the
 * app's screens. -1 as id means none is kept.
 */
public class DiscoverCache {

    public static SPUtils prefs() {
        return SPUtils.getInstance("DiscoverCache");
    }

    public static void saveUrl(String url) {
        prefs().put("url", url);
    }

    public static void saveLogo(String logo) {
        prefs().put("logo", logo);
    }

    public static void saveId(int id) {
        prefs().put("id", id);
    }

    public static int getSelectedId() {
        return prefs().getInt("id", -1);
    }

    public static String getUrl() {
        return prefs().getString("url", null);
    }

    public static String getIconUrl() {
        return prefs().getString("logo", null);
    }

    public static void clear() {
        prefs().clear();
    }
}
