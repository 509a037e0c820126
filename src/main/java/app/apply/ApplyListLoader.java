/*
 * Model contract: subclasses load an ApplyListResp and report it through the given callback.
 */
package app.apply;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.ApplyListResp;

public abstract class ApplyListLoader extends BaseModel {
    public abstract void loadApplyList(Callback<ApplyListResp> callback);
}
