/*
 * Model contract: fetch a user's profile by id and deliver it through a BaseModel callback.
 */
package profile;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.UserInfoResp;

public abstract class UserInfoSource extends BaseModel {

    public abstract void fetchUserInfo(String userId, Callback<UserInfoResp> cb);
}
