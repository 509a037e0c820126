/*
 * Abstract model that turns an image URL, title, content and card id into a ShareCardReq; its
 * constructor forwards cancelDisposableByHost to BaseModel.
 */
package app.sharecard;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.request.ShareCardReq;

public abstract class ShareCardBuilder extends BaseModel {
    public ShareCardBuilder(boolean cancelDisposableByHost) {
        super(cancelDisposableByHost);
    }

    public abstract ShareCardReq buildRequest(String imgUrl, String title, String content, String cardId);
}
