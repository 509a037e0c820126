/*
 * Model contract for paged user search by keyword and for group join requests, each answered
 * through a callback.
 */
package app.friendsearch;

import app.mvp2.BaseModel;

import com.oblaria.httpclient.model.response.UserSearchResp;

public abstract class SearchModel extends BaseModel {

	public abstract void searchUsers(String keyword, int page, Callback<UserSearchResp> callback);

	public abstract void requestJoinGroup(int joinmode, String id, String verifyStr, String groupno, Callback<String> callback);
}
