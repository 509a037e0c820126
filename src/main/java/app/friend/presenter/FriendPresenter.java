/*
 * Base presenter for the add-friend flow. It is built on a FriendRepository with no view and holds
 * the FriendCallback that the flows report to.
 */
package app.friend.presenter;

import com.oblaria.httpclient.model.response.AddFriendResp;
import com.oblaria.httpclient.model.response.FriendApplyResp;

import app.mvp2.BasePresenter;
import app.mvp2.BaseView;

/**
 * 好友添加流程 Presenter 基类
 */
public abstract class FriendPresenter extends BasePresenter<FriendRepository, BaseView> {

    public FriendPresenter(FriendRepository model) {
        super(model, null, false);
    }

    /**
     * Only onAddSuccess must be implemented; the other hooks do nothing unless overridden.
     */
    public static abstract class FriendCallback {

        public void onStart() {
        }

        public void onError(String msg) {
        }

        public void onComplete() {
        }

        public void onApplySuccess(FriendApplyResp friendApplyRes) {
        }

        public abstract void onAddSuccess(AddFriendResp res);
    }
}
