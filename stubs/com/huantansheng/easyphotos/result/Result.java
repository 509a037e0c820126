package com.huantansheng.easyphotos.result;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;

import java.util.ArrayList;

/**
 * Stands in for EasyPhotos' selection: the photos picked so far, in the order picked, within the
 * limits of Setting.
 */
public class Result {
    public static final ArrayList<Photo> photos = new ArrayList<>();

    /**
     * Adds a photo: 0 when added, -1 over the picture limit, -2 over the video limit, -3 when it
     * would mix pictures and videos in a single-type pick.
     */
    public static int addPhoto(Photo photo) {
        if (Setting.complexSelector) {
            boolean video = photo.type != null && photo.type.contains("video");
            if (Setting.complexSingleType && !photos.isEmpty() && getPhotoType(0).contains("video") != video) {
                return -3;
            }
            int same = 0;
            for (Photo p : photos) {
                if ((p.type != null && p.type.contains("video")) == video) {
                    same++;
                }
            }
            if (video && Setting.videoCount >= 0 && same >= Setting.videoCount) {
                return -2;
            }
            if (!video && Setting.pictureCount >= 0 && same >= Setting.pictureCount) {
                return -1;
            }
        }
        photos.add(photo);
        return 0;
    }

    public static void removePhoto(Photo photo) {
        photos.remove(photo);
    }

    public static void clear() {
        photos.clear();
    }

    public static int count() {
        return photos.size();
    }

    public static boolean isEmpty() {
        return photos.isEmpty();
    }

    public static String getPhotoType(int index) {
        String type = photos.get(index).type;
        return type == null ? "" : type;
    }

    /** Marks each photo with the "original" choice made in the picker. */
    public static void processOriginal() {
        for (Photo p : photos) {
            p.selectedOriginal = Setting.selectedOriginal;
        }
    }
}
