package imagebrowser;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * How the image browser draws the picture of a page; the page's bottom and top layouts come along
 * for loaders that show progress in them.
 */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View bottomLayout, View topLayout);
}
