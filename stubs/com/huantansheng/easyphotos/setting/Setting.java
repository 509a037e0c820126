package com.huantansheng.easyphotos.setting;

import android.view.View;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Stands in for EasyPhotos' picker settings: what the album builder sets before the picker opens,
 * read by the picker screen and its adapters. reset() puts back the defaults for the next launch.
 */
public class Setting {
    public static ImageEngine imageEngine;
    public static boolean onlyStartCamera;
    /** The most photos one pick may return. */
    public static int count = 1;
    /** Separate limits for pictures and videos (complexSelector); -1 means none. */
    public static int pictureCount = -1;
    public static int videoCount = -1;
    public static boolean complexSelector;
    /** With complexSelector: one pick holds pictures or videos, not both. */
    public static boolean complexSingleType;
    public static boolean showVideo;
    public static boolean showGif;
    public static boolean onlyVideo;
    public static boolean isShowCamera;
    public static boolean cameraBottomRight = true;
    public static boolean selectedOriginal;
    public static boolean showOriginalMenu;
    public static boolean originalMenuUsable;
    public static String originalMenuUnusableHint = "";
    /** Read each photo's size (and EXIF turn) before returning it. */
    public static boolean useWidth;
    public static boolean showPuzzleMenu;
    public static boolean showCleanMenu;
    public static boolean compress;
    public static boolean rotate;
    public static boolean keepOrigin;
    public static int minimumCompressSize;
    public static String fileProviderAuthority;
    public static View photosAdView;
    public static View albumItemsAdView;

    public static boolean isOnlyVideo() {
        return onlyVideo;
    }

    public static boolean hasPhotosAd() {
        return photosAdView != null;
    }

    public static boolean hasAlbumItemsAd() {
        return albumItemsAdView != null;
    }

    public static boolean isBottomRightCamera() {
        return cameraBottomRight;
    }

    public static void reset() {
        imageEngine = null;
        onlyStartCamera = false;
        count = 1;
        pictureCount = -1;
        videoCount = -1;
        complexSelector = false;
        complexSingleType = false;
        showVideo = false;
        showGif = false;
        onlyVideo = false;
        isShowCamera = false;
        cameraBottomRight = true;
        selectedOriginal = false;
        showOriginalMenu = false;
        originalMenuUsable = false;
        useWidth = false;
        showPuzzleMenu = false;
        showCleanMenu = false;
        compress = false;
        rotate = false;
        keepOrigin = false;
        minimumCompressSize = 0;
        fileProviderAuthority = null;
        photosAdView = null;
        albumItemsAdView = null;
    }
}
