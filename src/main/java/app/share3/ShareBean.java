/*
 * Carries a share's title, subtitle, link and image as a Serializable value with public fields.
 * toString prints the raw stored fields, so its link and image can differ from what getUrl and
 * getImg return.
 */
package app.share3;

import java.io.Serializable;

import app.http3.ImageUrlResolver;

/**
 * 分享实体bean
 */
public class ShareBean implements Serializable {

    public String title;
    public String subtitle;
    public String url;
    public String img;

    /**
     * Stores the arguments as given, with no check for null.
     */
    public ShareBean(String title, String subtitle, String url, String img) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.img = img;
    }

    /**
     * The image and the link go through ImageUrlResolver on every read, so callers get the resolved
     * form.
     */
    public String getImg() {
        return ImageUrlResolver.resolveImageUrl(img);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return ImageUrlResolver.resolveImageUrl(url);
    }

    @Override
    public String toString() {
        return "ShareBean{" +
                "title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", url='" + url + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
