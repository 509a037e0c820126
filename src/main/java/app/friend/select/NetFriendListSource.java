/*
 * Loads friends from the network. fetchFriends enqueues a GET MailListReq built from the fixed "1"
 * argument and the keyword, tagged with this source, and turns the parsed BaseResp into a
 * callback. A failure forwards the error message, and a success forwards the fd list.
 */
package app.friend.select;

import app.http.TmdHttpClient;
import app.http2.TypeResolvingParser;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.MailListReq;
import com.oblaria.httpclient.model.response.MailListResp;

import java.util.List;

import httpmodel.ApiResponse;

public class NetFriendListSource extends FriendListSource {
  @Override
  public void fetchFriends(String keyword, Callback<List<MailListResp.Friend>> callback) {
    TmdHttpClient.enqueueGetWithTag(
        this,
        new MailListReq("1", keyword),
        new TypeResolvingParser<BaseResp<MailListResp>>() {
          @Override
          public void onFailure(ApiResponse<BaseResp<MailListResp>> response) {
            // The base failure handling runs first, before the error text is passed on.
            super.onFailure(response);
            callback.onError(response.getError().getMessage());
          }

          @Override
          public void onSuccess(ApiResponse<BaseResp<MailListResp>> response) {
            BaseResp<MailListResp> body = response.getBody();
            MailListResp data = body.getData();
            // A successful response that lacks data or fd is reported as an error carrying the
            // server's msg, so onSuccess never receives a null list.
            if (data != null && data.fd != null) {
              callback.onSuccess(data.fd);
              return;
            }

            callback.onError(body.getMsg());
          }
        });
  }
}
