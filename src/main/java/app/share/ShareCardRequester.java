/*
 * Model base for share cards: subclasses turn the target's uid, name and head plus the sender's
 * uid into a ShareCardReq.
 */
package app.share;

import com.oblaria.httpclient.model.request.ShareCardReq;

import app.mvp2.BaseModel;

public abstract class ShareCardRequester extends BaseModel {
    public ShareCardRequester(boolean async) {
        super(async);
    }

    public abstract ShareCardReq buildRequest(
            String toUid,
            String toUserName,
            String toUserHead,
            String fromUid
    );
}
