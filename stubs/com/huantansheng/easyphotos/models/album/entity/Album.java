package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for EasyPhotos' Album: the picker's albums by name, in the order they were added.
 */
public class Album {

    private final LinkedHashMap<String, AlbumItem> albumItems = new LinkedHashMap<>();

    /**
     * Adds the album unless one of that name exists already.
     */
    public void addAlbumItem(String name, String folderPath, String coverImagePath, Uri coverImageUri) {
        if (!albumItems.containsKey(name)) {
            albumItems.put(name, new AlbumItem(name, folderPath, coverImagePath, coverImageUri));
        }
    }

    public AlbumItem getAlbumItem(String name) {
        return albumItems.get(name);
    }

    public ArrayList<AlbumItem> getAlbumItems() {
        return new ArrayList<>(albumItems.values());
    }

    public void clear() {
        albumItems.clear();
    }
}
