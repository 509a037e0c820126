/*
 * Model contract: fetch one user's info and report it, or an error message, through the callback.
 */
package app.userinfo2;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.UserInfoResp;

public abstract class UserInfoFetcher extends BaseModel {
    public abstract void fetchUserInfo(String userId, Callback<UserInfoResp> callback);
}
