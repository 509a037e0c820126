/*
 * Fetches the group list with a GET request tagged with this model and cache mode
 * REQUEST_FAILED_READ_CACHE. It passes the response's group field to the callback on success, or
 * the failure message on failure.
 */
package app.grouplist;

import com.oblaria.httpclient.model.BaseReq;
import com.oblaria.httpclient.model.request.MailListReq;
import com.oblaria.httpclient.model.response.MailListResp;

import java.util.List;

import cache.CacheMode;
import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;

/**
 * 群组列表模型层
 */
public class GroupListModelImpl extends GroupListModel {

    @Override
    public void loadGroupList(final Callback<List<MailListResp.Group>> callback) {
        BaseReq req = new MailListReq("2", null);
        req.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        req.setTag(this);
        TmdHttpClient.enqueueGet(req, new BaseResponseCallback<MailListResp>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onSuccess(MailListResp resp) {
                callback.onSuccess(resp.group);
            }
        });
    }
}
