/*
 * Declares the edit calls for group and profile fields: advise submission, friend remark, group
 * intro, name, group nick and notice, and the user's own nick and sign. Each takes the new value,
 * plus a target id where one applies, and reports through a BaseModel.Callback<String>.
 */
package app.group;

import app.mvp2.BaseModel;

public abstract class GroupInfoApi extends BaseModel {

    public abstract void submitAdvise(String key, BaseModel.Callback<String> callback);

    public abstract void modifyRemarkName(String newRemark, String userId, BaseModel.Callback<String> callback);

    public abstract void modifyIntro(String intro, String groupId, BaseModel.Callback<String> callback);

    public abstract void modifyName(String name, String groupId, BaseModel.Callback<String> callback);

    public abstract void modifyGroupNick(String nick, String groupId, BaseModel.Callback<String> callback);

    public abstract void modifyNotice(String notice, String groupId, BaseModel.Callback<String> callback);

    public abstract void updateNick(String nick, BaseModel.Callback<String> callback);

    public abstract void updateSign(String sign, BaseModel.Callback<String> callback);
}
