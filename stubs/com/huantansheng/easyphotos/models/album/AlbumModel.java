/*
 * Reads every image and video row of MediaStore and never looks at Setting, while EasyPhotos'
 * AlbumModel narrows its query by the picker settings, such as whether videos are shown or only
 * videos.
 */
package com.huantansheng.easyphotos.models.album;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.models.album.entity.Album;
import com.huantansheng.easyphotos.models.album.entity.AlbumItem;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for EasyPhotos' AlbumModel: reads the device's images and videos from MediaStore on a
 * worker thread, newest first, into an "all" album and one album per folder, then calls back.
 */
public class AlbumModel {

    public interface CallBack {
        void onAlbumWorkedCallBack();
    }

    private static AlbumModel instance;

    public Album album = new Album();
    private volatile boolean canRun = true;

    public static AlbumModel getInstance() {
        if (instance == null) {
            instance = new AlbumModel();
        }
        return instance;
    }

    /**
     * Columns 1 to 5 are path, name, date, MIME type and size; the picker reads them by position.
     */
    public String[] getProjections() {
        return new String[]{
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.ORIENTATION,
                MediaStore.MediaColumns.DURATION,
        };
    }

    /**
     * The context is ignored and the name is fixed here, whereas EasyPhotos reads the all-album
     * name from its string resources.
     */
    public String getAllAlbumName(Context context) {
        return "全部";
    }

    public void query(Context context, CallBack callBack) {
        final Context appContext = context.getApplicationContext();
        canRun = true;
        new Thread(() -> {
            album.clear();
            initAlbum(appContext);
            if (canRun && callBack != null) {
                callBack.onAlbumWorkedCallBack();
            }
        }, "easyphotos-album").start();
    }

    public void stopQuery() {
        canRun = false;
    }

    private void initAlbum(Context context) {
        String allAlbumName = getAllAlbumName(context);
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), getProjections(),
                selection, args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (canRun && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                String name = cursor.getString(2);
                long time = cursor.getLong(3);
                String type = cursor.getString(4);
                long size = cursor.getLong(5);
                String bucket = cursor.getString(6);
                int width = cursor.getInt(7);
                int height = cursor.getInt(8);
                int orientation = cursor.getInt(9);
                long duration = cursor.getLong(10);
                if (path == null || type == null || size <= 0) {
                    continue;
                }
                boolean video = type.startsWith("video");
                Uri uri = ContentUris.withAppendedId(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                if (orientation == 90 || orientation == 270) {
                    int temp = width;
                    width = height;
                    height = temp;
                }
                Photo photo = new Photo(name, uri, path, time, width, height, orientation, size, duration, type);
                File folder = new File(path).getParentFile();
                String folderPath = folder == null ? "" : folder.getAbsolutePath();
                String albumName = bucket != null ? bucket : (folder == null ? "" : folder.getName());

                album.addAlbumItem(allAlbumName, "", path, uri);
                album.getAlbumItem(allAlbumName).photos.add(photo);
                album.addAlbumItem(albumName, folderPath, path, uri);
                album.getAlbumItem(albumName).photos.add(photo);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The albums, the "all" album first.
     */
    public ArrayList<Object> getAlbumItems() {
        return new ArrayList<Object>(album.getAlbumItems());
    }

    public ArrayList<Photo> getCurrAlbumItemPhotos(int currAlbumItemIndex) {
        AlbumItem item = album.getAlbumItems().get(currAlbumItemIndex);
        return item.photos;
    }
}
