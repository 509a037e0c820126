package com.huantansheng.easyphotos.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;

import androidx.exifinterface.media.ExifInterface;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;

/**
 * Stands in for the media helpers of EasyPhotos: a video's length, telling the media store of a
 * new file, an album's name from its folder, and a photo's real size and turn.
 */
public class MediaUtils {

    /** Length in milliseconds; 0 for a picture or an unreadable file. */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }

    public static void scanFile(Context context, File file) {
        scanFile(context, file.getAbsolutePath());
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    /** The album a folder makes: its last path segment. */
    public static String getFolderName(String folderPath) {
        return new File(folderPath).getName();
    }

    /** Reads the pixel size of the photo's file into the photo. */
    public static void readSize(Photo photo) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.path, options);
        if (options.outWidth <= 0) {
            throw new IOException("not a picture: " + photo.path);
        }
        photo.width = options.outWidth;
        photo.height = options.outHeight;
    }

    /** Whether the photo is stored turned by 90 or 270 degrees, so width and height swap. */
    public static boolean isTurned(Photo photo) throws IOException {
        int orientation = new ExifInterface(photo.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        photo.orientation = orientation;
        return orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270;
    }
}
