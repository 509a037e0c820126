/*
 * Runs the create-group operations as asynchronous calls through TmdHttpClient, each parsed by a
 * TypeResolvingParser into a BaseResp. Each handler maps a failure to callback.onError with the
 * error message. On success it unwraps the data and turns missing data into onError with the
 * body's msg. onComplete calls callback.onStart, which the presenter uses to close its loading or
 * input dialog. createGroup and its completion handler share pendingRequest, so only one creation
 * request runs at a time.
 */
package app.creategroup;

import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.CreateGroupLimitReq;
import com.oblaria.httpclient.model.request.CreateGroupReq;
import com.oblaria.httpclient.model.request.MailListReq;
import com.oblaria.httpclient.model.response.CreateGroupLimitResp;
import com.oblaria.httpclient.model.response.CreateGroupResp;
import com.oblaria.httpclient.model.response.MailListResp;

import java.util.List;

import app.http.TmdHttpClient;
import app.http2.TypeResolvingParser;
import httpmodel.ApiResponse;

public class CreateGroupModelImpl extends CreateGroupModel {
    /**
     * Non-null while a create request is in flight: it is set before enqueueing and reset only in
     * onComplete.
     */
    public CreateGroupReq pendingRequest;

    @Override
    public void loadGroupLimit(final Callback<CreateGroupLimitResp> callback) {
        CreateGroupLimitReq request = new CreateGroupLimitReq();
        // The request carries this model as its tag, as the other two calls do through the WithTag
        // variants.
        request.setTag(this);
        TmdHttpClient.enqueueGet(request, new TypeResolvingParser<BaseResp<CreateGroupLimitResp>>() {
            @Override
            public void onFailure(ApiResponse<BaseResp<CreateGroupLimitResp>> response) {
                super.onFailure(response);
                callback.onError(response.getError().getMessage());
            }

            @Override
            public void onSuccess(ApiResponse<BaseResp<CreateGroupLimitResp>> response) {
                CreateGroupLimitResp limit = response.getBody().getData();
                // A reply that parses but carries no data is reported as an error using the body's
                // message.
                if (limit != null) {
                    callback.onSuccess(limit);
                } else {
                    callback.onError(response.getBody().getMsg());
                }
            }

            @Override
            public void onComplete(ApiResponse<BaseResp<CreateGroupLimitResp>> response) {
                super.onComplete(response);
                // Completion is reported through onStart; the presenter dismisses its loading
                // dialog there.
                callback.onStart();
            }
        });
    }

    @Override
    public void loadFriendList(String key, final Callback<List<MailListResp.Friend>> callback) {
        MailListReq request = new MailListReq("1", key);
        TmdHttpClient.enqueueGetWithTag(this, request, new TypeResolvingParser<BaseResp<MailListResp>>() {
            @Override
            public void onFailure(ApiResponse<BaseResp<MailListResp>> response) {
                super.onFailure(response);
                callback.onError(response.getError().getMessage());
            }

            @Override
            public void onSuccess(ApiResponse<BaseResp<MailListResp>> response) {
                BaseResp baseResp = response.getBody();
                MailListResp limit = (MailListResp) baseResp.getData();
                // Both the data and its fd list must be present; otherwise the body's msg goes to
                // onError.
                if (limit != null && limit.fd != null) {
                    callback.onSuccess(limit.fd);
                } else {
                    callback.onError(baseResp.getMsg());
                }
            }

            @Override
            public void onComplete(ApiResponse<BaseResp<MailListResp>> response) {
                super.onComplete(response);
                callback.onStart();
            }
        });

    }

    @Override
    public void createGroup(String groupName, String groupIds, final Callback<CreateGroupResp> callback) {
        // Ignore repeated requests while one is still running
        if (pendingRequest != null) {
            return;
        }
        // Stored before enqueueing so that a second call arriving before the reply is dropped by
        // the check above.
        pendingRequest = new CreateGroupReq(groupName, groupIds);
        TmdHttpClient.enqueuePostWithTag(this, pendingRequest, new TypeResolvingParser<BaseResp<CreateGroupResp>>() {
            @Override
            public void onFailure(ApiResponse<BaseResp<CreateGroupResp>> response) {
                super.onFailure(response);
                callback.onError(response.getError().getMessage());
            }

            @Override
            public void onSuccess(ApiResponse<BaseResp<CreateGroupResp>> response) {
                CreateGroupResp groupResp = response.getBody().getData();
                if (groupResp != null) {
                    callback.onSuccess(groupResp);
                } else {
                    callback.onError(response.getBody().getMsg());
                }
            }

            @Override
            public void onComplete(ApiResponse<BaseResp<CreateGroupResp>> response) {
                super.onComplete(response);
                // This is the only place the guard is reset; until it runs, later createGroup
                // calls are ignored.
                pendingRequest = null;
                callback.onStart();
            }
        });
    }
}
