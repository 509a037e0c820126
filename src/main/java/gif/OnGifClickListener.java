package gif;

import com.oblaria.httpclient.model.response.GifListResp;

/**
 * Told of the favourite GIF tapped in the GIF page of the emoji panel.
 */
public interface OnGifClickListener {
    void onGifClick(GifListResp.GifInfo gif);
}
