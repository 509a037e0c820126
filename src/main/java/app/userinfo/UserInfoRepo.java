/*
 * Model contract for a profile screen: fetch the current user and fetch one user by id. Each call
 * reports asynchronously through a BaseModel.Callback.
 */
package app.userinfo;

import com.oblaria.httpclient.model.response.UserCurrResp;
import com.oblaria.httpclient.model.response.UserInfoResp;

import app.mvp2.BaseModel;

public abstract class UserInfoRepo extends BaseModel {
    public abstract void loadCurrUser(BaseModel.Callback<UserCurrResp> callback);
    public abstract void loadUserInfo(String userId, BaseModel.Callback<UserInfoResp> callback);
}
