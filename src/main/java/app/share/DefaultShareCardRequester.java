/*
 * Builds share-card requests for ShareCardPresenter. The constructor passes false up to
 * ShareCardRequester, and each request is tagged with this requester before it is returned.
 */
package app.share;

import com.oblaria.httpclient.model.request.ShareCardReq;

public class DefaultShareCardRequester extends ShareCardRequester {

    public DefaultShareCardRequester() {
        super(false);
    }

    @Override
    public ShareCardReq buildRequest(
            String toUid,
            String toUserName,
            String toUserHead,
            String fromUid
    ) {
        final ShareCardReq request = new ShareCardReq(toUid, toUserName, toUserHead, fromUid);
        request.setTag(this);
        return request;
    }

}
