/*
 * Loads a group's muted members one page at a time, optionally filtered by a keyword, and unmutes
 * single members. page records the last page that loaded successfully; loadMore asks for the page
 * after it, and search or init start again at page 1. Each result goes to the view together with
 * the page number and the keyword it was requested with.
 */
package app.forbidden2;

import com.oblaria.httpclient.model.request.ForbiddenReq;
import com.oblaria.httpclient.model.request.GroupForbiddenUserListReq;
import com.oblaria.httpclient.model.response.ForbiddenResp;
import com.oblaria.httpclient.model.response.ForbiddenUserListResp;

import app.http2.BaseResponseCallback;
import app.toast.ToastHelper;

/**
 * The muted members of a group, paged and searchable; removing one unmutes him.
 */
public class SilentMgrPresenter extends ForbiddenPresenterBase {

    /**
     * Only moves after a successful load, so a failed loadMore asks for the same page again next
     * time.
     */
    public int page = 1;
    public String keyword;

    public SilentMgrPresenter(ForbiddenView view) {
        super(new DefaultForbiddenConverter(), view, false);
    }

    public void init() {
        getView().showLoading();
        // showLoading runs once, before the first page; search and loadMore do not call it.
        load(1);
    }

    public void loadMore() {
        load(page + 1);
    }

    public void search(String keyword) {
        this.keyword = keyword;
        load(1);
    }

    public final void load(final int target) {
        // The keyword is copied now, so showList gets the keyword this request used even if search
        // changes the field meanwhile.
        final String key = keyword;
        new GroupForbiddenUserListReq(getView().getGroupId(), String.valueOf(target), key).setTag(this).get(new BaseResponseCallback<ForbiddenUserListResp>() {
            @Override
            public void onSuccess(ForbiddenUserListResp resp) {
                // The view may have gone while the request was in flight; a null response leaves
                // page unchanged.
                if (getView() == null || resp == null) {
                    return;
                }
                page = target;
                getView().showList(target, getModel().convertToItems(resp.list), resp, key);
            }

            @Override
            public void onFailure(String error) {
                if (getView() != null) {
                    getView().onError(target, error);
                }
            }
        });
    }

    /** Unmutes the member; the row at position goes once the server agrees. */
    public void removeUser(ForbiddenUserData user, final int position) {
        // Same arguments as MemberPopupMenu's unmute: mode "1", no duration, oper "2".
        new ForbiddenReq("1", null, String.valueOf(user.getBean().uid), getView().getGroupId(), "2").setTag(this).post(new BaseResponseCallback<ForbiddenResp>() {
            @Override
            public void onSuccess(ForbiddenResp resp) {
                if (getView() != null) {
                    getView().onLoadFinished(position);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    public void destroy() {
        // Uses detach from ForbiddenPresenterBase.
        detach();
    }
}
