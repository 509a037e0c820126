/*
 * Wraps one MediaInfo in a public, mutable field.
 */
package holder;

import com.oblaria.httpclient.model.response.MediaInfo;

public class MediaHolder {
    public MediaInfo media;

    public MediaHolder(MediaInfo media) {
        this.media = media;
    }
}
