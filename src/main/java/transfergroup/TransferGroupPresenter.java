/*
 * Drives the ownership-transfer screen: it pages through group members, optionally filtered by a
 * keyword, into the view's adapter, and after confirmation asks the server to make a chosen member
 * the owner. The page and keyword fields hold the last requested page and filter, and loadNextPage
 * reuses them, so paging continues whatever reload or search last started. A successful transfer
 * closes the hosting activity.
 */
package transfergroup;

import android.app.Activity;
import android.view.View;

import com.base.chat.feature.group.transfergroup.fragment.adapter.TransferGroupAdapter;
import com.oblaria.httpclient.model.response.ChangeOwnerResp;
import com.oblaria.httpclient.model.response.GroupUserListResp;

import java.util.Locale;

import app.dialog.ConfirmDialog;
import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;

public class TransferGroupPresenter extends TransferGroupPresenterBase {
    /**
     * Filter of the last requested load; null means unfiltered.
     */
    public String keyword = null;
    /**
     * Last requested page, counted from 1; it stays 0 until the first load.
     */
    public int page = 0;

    public TransferGroupPresenter(TransferGroupView view) {
        super(new TransferGroupModelImpl(), view);
    }

    public void reload() {
        getView().showLoading();
        loadGroupUsers(null, 1);
    }

    public void loadNextPage() {
        // Keeps the current filter: after search("ann") loads page 1, this call requests page 2 of
        // "ann".
        loadGroupUsers(keyword, page + 1);
    }

    public void search(String filter) {
        // Starts over at page 1 with the new filter; unlike reload, it shows no loading indicator.
        loadGroupUsers(filter, 1);
    }

    public void loadGroupUsers(final String key, final int targetPage) {
        // Page and keyword are recorded before the request is sent; a failed load-more steps the page back.
        this.page = targetPage;
        this.keyword = key;
        // If the view has no adapter yet, page and keyword are still updated but no request is
        // sent.
        final TransferGroupAdapter userAdapter = getView().getUserAdapter();
        if (userAdapter == null) {
            return;
        }

        getModel().loadGroupUserList(String.valueOf(targetPage), getView().getGroupId(), keyword, new BaseResponseCallback<GroupUserListResp>() {
            @Override
            public void onSuccess(GroupUserListResp resp) {
                // The response's own firstPage flag, not targetPage, decides whether the adapter
                // is reset or given the data through setFilteredData.
                if (resp.firstPage) {
                    userAdapter.resetData(resp, key);
                } else {
                    userAdapter.setFilteredData(resp, key);
                }
                if (resp.lastPage) {
                    userAdapter.loadMoreEnd();
                } else {
                    userAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed first page leaves the adapter as it is; only load-more failures are
                // reported to it.
                if (targetPage > 1) {
                    // Steps back only if no newer load changed page meanwhile: a failed page 3
                    // with page still 3 leaves page at 2, but if a search has set page to 1, it
                    // stays 1.
                    if (page == targetPage) {
                        page = targetPage - 1;
                    }
                    userAdapter.loadMoreFail();
                }
            }
        });

    }

    public void showChangeOwnerDialog(final int userId, String userName) {
        ConfirmDialog.ConfirmDialogBuilder dlgBuilder = new ConfirmDialog.ConfirmDialogBuilder(String.format(Locale.getDefault(),
            "确定选择 %s 为新群主？你将自动转为普通成员",
            userName
        ));
        dlgBuilder.setPositiveText("确定").setNegativeText("取消").setCallback(new ConfirmDialog.ConfirmDialogCallback() {
            @Override public void onConfirm(View view, ConfirmDialog dialog) {
                // The dialog is passed on so it stays open until the server answers.
                changeOwner(userId, dialog);
            }

            @Override public void onCancel(View view, ConfirmDialog dialog) {
                dialog.dismiss();
            }
        });
        ConfirmDialog dialog = dlgBuilder.build();
        dialog.show(getView().getActivity());
    }

    public final void changeOwner(int userId, final ConfirmDialog dialog) {
        getModel().changeOwner(getView().getGroupId(), userId, new BaseModel.Callback<ChangeOwnerResp>() {
            @Override
            public void onSuccess(ChangeOwnerResp response) {
                // The dialog is dismissed before the view check, so it closes on success even when
                // the view is already gone.
                dialog.dismiss();
                if (getView() == null) {
                    return;
                }

                Activity activity = getView().getActivity();
                // A successful transfer ends the screen, but only while the activity is still
                // live.
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                activity.finish();
            }

            @Override
            public void onError(String errorMsg) {
                // On error the dialog stays open, and the message appears as a long toast after
                // the base callback's own handling.
                super.onError(errorMsg);
                ToastHelper.showLong(errorMsg);
            }
        });
    }
}
