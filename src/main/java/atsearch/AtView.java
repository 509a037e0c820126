package atsearch;

import com.oblaria.httpclient.model.response.AtGroupUserListResp;

import app.mvp2.BaseView;

/**
 * The @-mention picker: the group's members to mention, searchable.
 */
public interface AtView extends BaseView {

    String getGroupId();

    void initBinding();

    void initAdapter();

    void initSearch();

    void onUsersLoaded(AtGroupUserListResp users, String searchKey);
}
