/*
 * Default card builder: wraps the four card fields in a ShareCardReq and tags the request with
 * this builder, passing false as cancelDisposableByHost.
 */
package app.sharecard;

import com.oblaria.httpclient.model.request.ShareCardReq;

public class DefaultShareCardBuilder extends ShareCardBuilder {
    public DefaultShareCardBuilder() {
        super(false);
    }

    @Override
    public ShareCardReq buildRequest(String imgUrl, String title, String content, String cardId) {
        ShareCardReq req = new ShareCardReq(imgUrl, title, content, cardId);
        req.setTag(this);
        return req;
    }
}
