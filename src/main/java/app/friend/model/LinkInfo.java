/*
 * Plain holder for four public strings (title, subtitle, image URL and link URL), stored by the
 * constructor without checks.
 */
package app.friend.model;

public class LinkInfo {

    public String title;
    public String subtitle;
    public String imageUrl;
    public String linkUrl;

    public LinkInfo(String mTitle, String mSubtitle, String mImageUrl, String mLinkUrl) {
        this.title = mTitle;
        this.subtitle = mSubtitle;
        this.imageUrl = mImageUrl;
        this.linkUrl = mLinkUrl;
    }
}
