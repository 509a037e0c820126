/*
 * Runs user search as an HTTP GET and group joins as an HTTP POST. Both requests are tagged with
 * this model and answered through the caller's callback.
 */
package app.friendsearch;

import app.http.TmdHttpClient;
import app.http2.TypeResolvingParser;
import app.toast.ToastHelper;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.GroupAddReq;
import com.oblaria.httpclient.model.request.UserSearchReq;
import com.oblaria.httpclient.model.response.UserSearchResp;

import httpmodel.ApiResponse;

public class SearchModelImpl extends SearchModel {

	@Override
	public void searchUsers(String keyword, int page, final Callback<UserSearchResp> callback) {
		// The page number goes out as a string, alongside the keyword.
		UserSearchReq searchReq = new UserSearchReq(String.valueOf(page), keyword);
		TmdHttpClient.enqueueGetWithTag(SearchModelImpl.this, searchReq, new TypeResolvingParser<BaseResp<UserSearchResp>>() {
			@Override
			public void onSuccess(ApiResponse<BaseResp<UserSearchResp>> apiResponse) {
				UserSearchResp data = apiResponse.getBody().getData();
				// A successful response without data is passed to onError with the server's
				// message, so callers never receive null data.
				if (data != null) {
					callback.onSuccess(data);
				} else {
					callback.onError(apiResponse.getBody().getMsg());
				}
			}

			@Override
			public void onFailure(ApiResponse<BaseResp<UserSearchResp>> apiResponse) {
				super.onFailure(apiResponse);
				// On a transport failure, the callback gets the error's message after the parser's
				// default failure handling runs.
				callback.onError(apiResponse.getError().getMessage());
			}
		});
	}

	@Override
	public void requestJoinGroup(int joinmode, String id, String verifyStr, String groupno, final Callback<String> callback) {
		GroupAddReq req = new GroupAddReq(id, verifyStr, groupno);
		TmdHttpClient.enqueuePostWithTag(SearchModelImpl.this, req, new TypeResolvingParser<BaseResp<String>>() {
			@Override
			public void onSuccess(ApiResponse<BaseResp<String>> apiResponse) {
				BaseResp<String> baseResp = apiResponse.getBody();
				// Only an ok reply reaches the callback. A rejected reply or a failure just shows
				// a toast, and the callback gets neither success nor error.
				if (baseResp.isOk()) {
					callback.onSuccess(baseResp.getData());
				} else {
					ToastHelper.showLong(baseResp.getMsg());
				}
			}

			@Override
			public void onFailure(ApiResponse<BaseResp<String>> apiResponse) {
				super.onFailure(apiResponse);
				ToastHelper.showLong("数据异常，请重试！");
			}
		});
	}
}
