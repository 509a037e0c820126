/*
 * Fetches one page of a group's applications over HTTP, then keeps only applicants whose nick
 * contains the keyword. Server refusals and transport failures both end in the caller's onFailure.
 */
package groupapply;

import android.text.TextUtils;

import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;
import app.http2.TypeResolvingParser;
import httpmodel.ApiResponse;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.GroupApplyListReq;
import com.oblaria.httpclient.model.response.GroupApplyListResp;

import java.util.ArrayList;
import java.util.List;

public class GroupApplyModelImpl extends GroupApplyModel {
    @Override
    public void fetchApplies(final String keyword, final String groupId, final int page, final BaseResponseCallback<GroupApplyListResp> callback) {
        // Only the group id and the page, as a string, are sent; the keyword never leaves the
        // client, so each page is filtered on its own after it arrives.
        TmdHttpClient.enqueuePostWithTag(this, new GroupApplyListReq(groupId, String.valueOf(page)), new TypeResolvingParser<BaseResp<GroupApplyListResp>>() {
            @Override
            public void onSuccess(ApiResponse<BaseResp<GroupApplyListResp>> resp) {
                BaseResp<GroupApplyListResp> result = resp.getBody();
                GroupApplyListResp response = result.getData();

                // On success the whole response, its list filtered by the keyword, goes to
                // callback.onSuccess. Otherwise the same response is routed to onFailure.
                if (result.isOk()) {
                    // The filtered list replaces the response's own list in place before the
                    // caller receives it.
                    response.list = filterByNick(response.list, keyword);
                    callback.onSuccess(resp);
                } else {
                    callback.onFailure(resp);
                }

            }

            @Override
            public void onFailure(ApiResponse<BaseResp<GroupApplyListResp>> resp) {
                // The parser's base failure handling runs first, then the caller is told.
                super.onFailure(resp);
                callback.onFailure(resp);
            }
        });
    }

    /**
     * A null or empty keyword returns the same list object unfiltered; otherwise a new list keeps
     * case-sensitive matches: keyword an keeps Dan and Jane but drops Ann.
     */
    public List<GroupApplyListResp.GroupApply> filterByNick(List<GroupApplyListResp.GroupApply> applies, String nickName) {
        /*
         * 群聊申请的搜索，只针对nick做过滤。
         */
        List<GroupApplyListResp.GroupApply> filterApplies = new ArrayList<>();
        if (TextUtils.isEmpty(nickName)) {
            return applies;
        }
        for (int i = 0; i < applies.size(); i++) {
            if (applies.get(i).nick.contains(nickName)) {
                filterApplies.add(applies.get(i));
            }
        }
        return filterApplies;
    }
}
