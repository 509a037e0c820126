/*
 * Singleton ImageViewer subclass whose only override sends every image URL through
 * ImageUrlResolver.resolveImageUrl before the viewer uses it.
 */
package app.common2;

import app.http3.ImageUrlResolver;

import app.imageviewer.ImageViewer;

public class TextSanitizer extends ImageViewer {

    public static TextSanitizer getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public String resolveUrl(String url) {
        return ImageUrlResolver.resolveImageUrl(url);
    }

    public static class SingletonHolder {

        /**
         * Created once, when SingletonHolder is first accessed through getInstance.
         */
        public static final TextSanitizer INSTANCE = new TextSanitizer();

        public static TextSanitizer getInstance() {
            return INSTANCE;
        }

    }
}
