/*
 * Declares the one operation the group list needs: fetching the groups, delivered through a
 * Callback.
 */
package app.grouplist;

import com.oblaria.httpclient.model.response.MailListResp;

import java.util.List;

import app.mvp2.BaseModel;

public abstract class GroupListModel extends BaseModel {
    public abstract void loadGroupList(Callback<List<MailListResp.Group>> callback);
}
