/*
 * Model contract: load a user's info asynchronously and report the id of the user it holds.
 */
package app.userdetail;

import app.mvp2.BaseModel;
import com.oblaria.httpclient.model.response.UserInfoResp;

public abstract class UserInfoLoader extends BaseModel {

    public abstract void loadUserInfo(String userId, BaseModel.Callback<UserInfoResp> callback);

    public abstract String getUserId();
}
