/*
 * Model contract for loading the friends that match a keyword, delivering either the list or an
 * error through a BaseModel.Callback.
 */
package app.friend.select;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.MailListResp;

import java.util.List;

public abstract class FriendListSource extends BaseModel {
  public abstract void fetchFriends(String keyword, Callback<List<MailListResp.Friend>> callback);
}
