/*
 * Implements the friend-check model over HTTP. It sends the id as a string request and converts
 * both transport failures and empty payloads into the callback's onError, so callers see exactly
 * one outcome per request. The integer payload is passed through unchanged; the presenter treats 1
 * as "is a friend".
 */
package app.friend.check;

import app.http.TmdHttpClient;
import app.http2.TypeResolvingParser;
import httpmodel.ApiResponse;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.IsFriendReq;

public class NetFriendCheckTask extends FriendCheckTask {
    @Override
    public void checkFriend(int fid, final Callback<Integer> callback) {
        IsFriendReq isFriendReq = new IsFriendReq(String.valueOf(fid));
        // The task itself is the request tag, which groups this request with any others issued by
        // the same task.
        TmdHttpClient.enqueueGetWithTag(this, isFriendReq, new TypeResolvingParser<BaseResp<Integer>>() {


            @Override
            public void onFailure(ApiResponse<BaseResp<Integer>> response) {
                super.onFailure(response);
                // Transport failures forward only the error's message text to the caller.
                callback.onError((response.getError().getMessage()));
            }

            @Override
            public void onSuccess(ApiResponse<BaseResp<Integer>> response) {
                BaseResp<Integer> result = response.getBody();
                Integer friend = result.getData();
                // A successful response can still carry no data; in that case the server's message
                // becomes the error, so onSuccess never receives null.
                if (friend != null) {
                    callback.onSuccess(friend);
                } else {
                    callback.onError(result.getMsg());
                }
            }
        });
    }

}
