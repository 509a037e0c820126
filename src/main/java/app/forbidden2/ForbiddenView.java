/*
 * Screen contract for the muted-member list. The presenter reads the activity and group id from
 * it, and reports results, errors, loading and completion through it. The same flag is passed to
 * showList, onError and onLoadFinished.
 */
package app.forbidden2;

import android.app.Activity;

import com.oblaria.httpclient.model.response.ForbiddenUserListResp;

import java.util.List;

import app.mvp2.BaseView;

public interface ForbiddenView extends BaseView {
    Activity getActivity();
    String getGroupId();
    void showList(int flag, List<ForbiddenListItem> groupItems, ForbiddenUserListResp forbiddenUserListResp,String countStr);
    void onError(int flag, String msg);
    void showLoading();
    void onLoadFinished(int flag);
}
