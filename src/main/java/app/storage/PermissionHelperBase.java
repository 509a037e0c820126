package app.storage;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * Watches the media store for screenshots: a picture added since observing began whose path or
 * name says "screenshot" (or 截屏) and that is no wider than the screen goes to the listener, once.
 */
public class PermissionHelperBase extends MediaStoreObserver {

    private String lastPath;

    public PermissionHelperBase(Application application) {
        super(application);
    }

    @Override
    public void onMediaChanged(Uri uri) {
        String[] columns = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED,
                MediaStore.Images.ImageColumns.WIDTH};
        try (Cursor cursor = resolver.query(uri, columns, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1) * 1000;
            int width = cursor.getInt(2);
            if (path == null || path.equals(lastPath) || added < lastChangeTime - 1000) {
                return;
            }
            String lower = path.toLowerCase(Locale.ROOT);
            boolean shot = lower.contains("screenshot") || path.contains("截屏") || path.contains("截图");
            if (shot && (screenWidth <= 0 || width <= screenWidth) && listener != null) {
                lastPath = path;
                listener.onShot(path);
            }
        } catch (Exception e) {
            ScreenHelper.log("截屏查询失败: " + e.getMessage());
        }
    }
}
