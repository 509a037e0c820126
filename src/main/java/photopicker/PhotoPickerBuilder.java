/*
 * Configures EasyPhotos through its static Setting fields, then launches its dialog activity. Each
 * factory makes a fresh builder, whose constructor resets Setting and clears Result, and applies
 * the album or camera values. The setters then write straight into Setting, and start picks the
 * fragment or the activity launch. Because all of this state is static, a second builder made
 * before start wipes the first one's settings.
 */
package photopicker;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.ad.AdListener;
import com.huantansheng.easyphotos.result.Result;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.EasyPhotosDialogActivity;

/**
 * Opens the album picker (EasyPhotosDialogActivity) for a result: from a chat (a fragment, with the
 * text row and the "merge" option) or from a screen; the album or the camera only. The chain sets
 * the picker's settings, start(requestCode) opens it with a fresh selection.
 */
public class PhotoPickerBuilder {

    /**
     * Static, so one listener serves every builder; the constructor does not reset it.
     */
    public static AdListener adListener;

    private final Activity activity;
    private final Fragment fragment;

    private PhotoPickerBuilder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // The reset comes first so it cannot overwrite the factory and setter values; every value
        // left unset falls back to EasyPhotos' defaults.
        Setting.reset();
        Result.clear();
    }

    public static PhotoPickerBuilder albumFromFragment(Fragment fragment, boolean showCamera, boolean onlyVideo, ImageEngine engine) {
        return new PhotoPickerBuilder(null, fragment).album(showCamera, onlyVideo, engine);
    }

    public static PhotoPickerBuilder albumFromActivity(Activity activity, boolean showCamera, boolean onlyVideo, ImageEngine engine) {
        return new PhotoPickerBuilder(activity, null).album(showCamera, onlyVideo, engine);
    }

    public static PhotoPickerBuilder cameraFromFragment(Fragment fragment, boolean useWidth) {
        return new PhotoPickerBuilder(null, fragment).camera(useWidth);
    }

    public static PhotoPickerBuilder cameraFromActivity(Activity activity, boolean useWidth) {
        return new PhotoPickerBuilder(activity, null).camera(useWidth);
    }

    /** The picker reports ads it shows to this listener. */
    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    private PhotoPickerBuilder album(boolean showCamera, boolean onlyVideo, ImageEngine engine) {
        Setting.isShowCamera = showCamera;
        Setting.onlyVideo = onlyVideo;
        // Video shows only in video-only mode, unless setShowVideo, called later in the chain,
        // overrides it.
        Setting.showVideo = onlyVideo;
        Setting.imageEngine = engine;
        return this;
    }

    private PhotoPickerBuilder camera(boolean useWidth) {
        // Camera mode opens the camera directly instead of the album.
        Setting.onlyStartCamera = true;
        Setting.useWidth = useWidth;
        return this;
    }

    public PhotoPickerBuilder setFileProviderAuthority(String authority) {
        Setting.fileProviderAuthority = authority;
        return this;
    }

    public PhotoPickerBuilder setShowVideo(boolean showVideo) {
        Setting.showVideo = showVideo;
        return this;
    }

    public PhotoPickerBuilder setGif(boolean showGif) {
        Setting.showGif = showGif;
        return this;
    }

    public PhotoPickerBuilder setMaxCount(int count) {
        // The upper limit on how many items the user may select.
        Setting.count = count;
        return this;
    }

    public PhotoPickerBuilder setCompress(boolean compress) {
        Setting.compress = compress;
        return this;
    }

    public PhotoPickerBuilder setRotate(boolean rotate) {
        Setting.rotate = rotate;
        return this;
    }

    public PhotoPickerBuilder setPuzzleMenu(boolean show) {
        Setting.showPuzzleMenu = show;
        return this;
    }

    public PhotoPickerBuilder setCleanMenu(boolean show) {
        Setting.showCleanMenu = show;
        return this;
    }

    /** Whether pictures keep their original size (no compression) even when "original" is off. */
    public PhotoPickerBuilder setKeepOriginValue(boolean keep) {
        Setting.keepOrigin = keep;
        return this;
    }

    /** Pictures smaller than this (KB) are never compressed. */
    public PhotoPickerBuilder setMinimumCompressSize(int kb) {
        Setting.minimumCompressSize = kb;
        return this;
    }

    public void start(int requestCode) {
        // The fragment wins when present; the factories always set exactly one of the two.
        if (fragment != null) {
            EasyPhotosDialogActivity.launchFromSupportFragment(fragment, requestCode, true);
        } else {
            EasyPhotosDialogActivity.launchFromActivity(activity, requestCode, false);
        }
    }
}
