/*
 * Contract for ban operations: read the ban flag, ban a list of phones for a duration, and page
 * through banned users. Each operation reports through a response callback.
 */
package app.forbidden;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.ForbiddenFlagResp;
import com.oblaria.httpclient.model.response.ForbiddenResp;
import com.oblaria.httpclient.model.response.ForbiddenUserListResp;

public abstract class ForbiddenPresenter extends BaseModel {

    public ForbiddenPresenter(boolean flag) {
        super(flag);
    }

    public abstract void queryForbiddenFlag(String user, String passwd, BaseResponseCallback<ForbiddenFlagResp> callback);

    /**
     * minutes and unit are strings and are not parsed here; the shown implementation forwards them
     * as given.
     */
    public abstract void forbidUser(String user, String password, String phoneList, String minutes, String unit,
                                  BaseResponseCallback<ForbiddenResp> callback);

    public abstract void queryForbiddenUserList(String page, String pageSize, String phone, BaseResponseCallback<ForbiddenUserListResp> baseResponseCallback);

}
