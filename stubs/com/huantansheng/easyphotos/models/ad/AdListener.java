package com.huantansheng.easyphotos.models.ad;

/**
 * Stand-in for EasyPhotos' AdListener: told when the ad views of the album list or of the photo
 * grid have loaded.
 */
public interface AdListener {

    void onAlbumItemsAdLoaded();

    void onPhotosAdLoaded();
}
