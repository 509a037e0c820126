package apply;

import android.view.View;

import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.httpclient.model.response.ApplyListResp;
import com.oblaria.httpclient.model.response.DealApplyResp;

import app.apply.ApplyListBasePresenter;
import app.apply.ApplyListRequester;
import app.apply.ApplyListView;
import app.apply.ApplyModel;
import app.data.bean.AuthInfo;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;

/**
 * The friend-request list: loads it, agrees to or ignores a request, opens the requester's page.
 */
public class ApplyListPresenter extends ApplyListBasePresenter {

    public final ApplyModel applyModel = new ApplyModel();

    public ApplyListPresenter(ApplyListView view) {
        super(new ApplyListRequester(), view, false);
    }

    /**
     * Builds the list, then wires the title bar's button that opens the user search.
     */
    public void init() {
        getView().hideLoading();
        getView().showLoading();
    }

    public void loadData() {
        getModel().loadApplyList(new BaseModel.Callback<ApplyListResp>() {
            @Override
            public void onSuccess(ApplyListResp data) {
                if (getView() != null) {
                    getView().showApplyList(data);
                }
            }

            @Override
            public void onError(String error) {
                ToastHelper.showShort(error);
            }
        });
    }

    /**
     * Agrees to the request with the given id; the requester's nick goes as the remark name.
     */
    public void agree(String id, String nick, final int position, final View button) {
        button.setEnabled(false);
        applyModel.dealApply(id, nick, new ApplyModel.Callback() {
            @Override
            public void onSuccess(DealApplyResp data) {
                if (getView() != null) {
                    getView().showDealResult(data, position);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastHelper.showShort(error);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                button.setEnabled(true);
            }
        });
    }

    /**
     * Ignoring is kept on this screen only: the row is marked, nothing is sent.
     */
    public void ignore(ApplyListResp.Data data, int position) {
        getView().showErrorCode(position);
    }

    /**
     * Opens the requester's page with the request, so a non-friend sees its message and can agree
     * there.
     */
    public void openDetail(ApplyListResp.Data data) {
        String uid = String.valueOf(data.uid);
        UserDetailActivity.startWithModel(getView().getActivity(), uid,
                new AuthInfo(uid, String.valueOf(data.id), data.greet));
    }

    @Override
    public void detach() {
        super.detach();
        applyModel.release();
    }
}
