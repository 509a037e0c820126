/*
 * Maps each ban operation to one HTTP request and hands the caller's callback straight to it, so
 * success and failure arrive exactly as the request layer reports them.
 */
package app.forbidden;

import app.http2.BaseResponseCallback;

import com.oblaria.httpclient.model.request.ForbiddenFlagReq;
import com.oblaria.httpclient.model.request.ForbiddenReq;
import com.oblaria.httpclient.model.request.ForbiddenUserListReq;
import com.oblaria.httpclient.model.response.ForbiddenFlagResp;
import com.oblaria.httpclient.model.response.ForbiddenResp;
import com.oblaria.httpclient.model.response.ForbiddenUserListResp;

/**
 * app 封禁相关逻辑
 */
public class ForbiddenPresenterImpl extends ForbiddenPresenter {

    public ForbiddenPresenterImpl() {
        // Fixes the BaseModel flag at false for every instance.
        super(false);
    }

    @Override
    public void queryForbiddenFlag(String user, String passwd, BaseResponseCallback<ForbiddenFlagResp> callback) {
        new ForbiddenFlagReq(user, passwd).setTag(this).get(callback);
    }

    @Override
    public void forbidUser(String user, String password, String phoneList, String minutes, String unit, BaseResponseCallback<ForbiddenResp> callback) {
        // Banning is a POST while both queries are GETs; all five arguments go into the request
        // unchanged.
        new ForbiddenReq(user, password, phoneList, minutes, unit).setTag(this).post(callback);
    }

    @Override
    public void queryForbiddenUserList(String page, String pageSize, String phone, BaseResponseCallback<ForbiddenUserListResp> callback) {
        new ForbiddenUserListReq(page, pageSize, phone).setTag(this).get(callback);
    }

}
