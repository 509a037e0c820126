/*
 * Glide-backed ImageEngine for the album picker, shared through one instance; loadPhoto loads the
 * given Uri into the view.
 */
package imageloader;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Draws the photos of the album picker with Glide.
 */
public class AlbumImageLoader implements ImageEngine {

    private static final AlbumImageLoader INSTANCE = new AlbumImageLoader();

    public static AlbumImageLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
