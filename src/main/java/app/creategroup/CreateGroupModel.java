/*
 * Declares the three asynchronous operations of the create-group screen: reading the member limit,
 * searching friends by keyword, and creating a group from a name and member ids. Each operation
 * reports through a Callback.
 */
package app.creategroup;

import com.oblaria.httpclient.model.response.CreateGroupLimitResp;
import com.oblaria.httpclient.model.response.CreateGroupResp;
import com.oblaria.httpclient.model.response.MailListResp;

import java.util.List;

import app.mvp2.BaseModel;

public abstract class CreateGroupModel extends BaseModel {

    public abstract void loadGroupLimit(Callback<CreateGroupLimitResp> callback);

    public abstract void loadFriendList(String key, Callback<List<MailListResp.Friend>> callback);

    public abstract void createGroup(String name, String ids, Callback<CreateGroupResp> callback);

}
