/*
 * Fetches the group members for the @-mention picker. init sets up the view's parts and then loads
 * the unfiltered list. search reloads with the typed text as the key. Each answer goes to the view
 * together with the key it was requested for.
 */
package atsearch;

import com.oblaria.httpclient.model.request.AtGroupUserListReq;
import com.oblaria.httpclient.model.response.AtGroupUserListResp;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;
import app.toast.ToastHelper;

/**
 * Loads the members the user can @-mention, all of them or those matching the typed text.
 */
public class AtPresenter extends BasePresenter<BaseModel, AtView> {

    public AtPresenter(AtView view) {
        // No model is passed; load builds its request directly.
        super(null, view);
    }

    public void init() {
        getView().initBinding();
        getView().initAdapter();
        getView().initSearch();
        // A null key asks for all members without a filter; this runs after the search and adapter
        // are set up, so the results have somewhere to go.
        load(null);
    }

    public void search(CharSequence text) {
        load(text == null ? null : text.toString());
    }

    public final void load(final String key) {
        new AtGroupUserListReq(getView().getGroupId(), key).setTag(this).get(new BaseResponseCallback<AtGroupUserListResp>() {
            @Override
            public void onSuccess(AtGroupUserListResp users) {
                if (getView() != null) {
                    // A null answer is replaced by an empty response, so onUsersLoaded never
                    // receives null.
                    getView().onUsersLoaded(users == null ? new AtGroupUserListResp() : users, key);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showShort(error);
            }
        });
    }
}
