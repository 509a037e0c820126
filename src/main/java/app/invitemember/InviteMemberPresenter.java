/*
 * Binds the title bar's confirm and select-all texts, then fills the adapter the view supplies
 * with friends that can be invited. bindTitleViews must run before invite, because invite takes
 * its context from confirmView. start sets up the list and loads it unfiltered. Every selection
 * change from the adapter goes to showCount, which keeps both title texts and the confirm state in
 * step with the selection.
 */
package app.invitemember;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.base.chat.feature.group.invitemember.fragment.adapter.InviteMemberAdapter;
import com.oblaria.httpclient.model.request.ApplyGroupFdListReq;
import com.oblaria.httpclient.model.request.JoinGroupReq;
import com.oblaria.httpclient.model.response.ApplyGroupFdListResp;

import java.util.LinkedList;
import java.util.Locale;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;
import app.toast.ToastHelper;

/**
 * Lists the user's friends who are not in the group and invites the picked ones.
 */
public class InviteMemberPresenter extends BasePresenter<BaseModel, InviteMemberView> {

    /**
     * Null until bindTitleViews; showCount does nothing before that.
     */
    public TextView confirmView;
    public TextView selectAllView;

    public InviteMemberPresenter(InviteMemberView view) {
        super(null, view);
    }

    /** The title bar's confirm text ("确定(2)") and select-all text; bound before the list exists. */
    public void bindTitleViews(TextView confirmView, TextView selectAllView) {
        this.confirmView = confirmView;
        this.selectAllView = selectAllView;
        confirmView.setOnClickListener(v -> invite());
        selectAllView.setVisibility(android.view.View.VISIBLE);
        selectAllView.setOnClickListener(v -> {
            InviteMemberAdapter adapter = getView() == null ? null : getView().getAdapter();
            if (adapter == null) {
                return;
            }
            // Any selection, even a partial one, makes the button clear everything; only an empty
            // selection makes it select all.
            if (adapter.getSelectedIds().isEmpty()) {
                adapter.selectAll();
            } else {
                adapter.clearSelection();
            }
        });
        // Starts in the empty state: confirm disabled, "确定" and "全选".
        showCount(new LinkedList<>());
    }

    public void start() {
        getView().initView();
        // The listener is attached after initView, so the adapter it sets up is the one reported.
        getView().getAdapter().setOnSelectionChangeListener(this::showCount);
        search(null);
    }

    /**
     * For example two selected ids disable nothing and show "确定(2)" and "取消"; an empty list gives
     * "确定", "全选" and a disabled confirm.
     */
    public final void showCount(LinkedList<String> selected) {
        if (confirmView == null) {
            return;
        }
        confirmView.setEnabled(!selected.isEmpty());
        confirmView.setText(selected.isEmpty() ? "确定" : String.format(Locale.getDefault(), "确定(%d)", selected.size()));
        selectAllView.setText(selected.isEmpty() ? "全选" : "取消");
    }

    public void search(final String keyword) {
        if (getView() == null || getView().getAdapter() == null) {
            return;
        }
        new ApplyGroupFdListReq(getView().getGroupId(), keyword).setTag(this).get(new BaseResponseCallback<ApplyGroupFdListResp>() {
            @Override
            public void onSuccess(ApplyGroupFdListResp resp) {
                if (getView() != null && getView().getAdapter() != null) {
                    // A null response is replaced by an empty one, so the list empties instead of
                    // keeping old rows.
                    getView().getAdapter().setFriendData(resp == null ? new ApplyGroupFdListResp() : resp, keyword);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showShort(error);
            }
        });
    }

    /** Invites the picked friends; the screen closes once the server takes them. */
    public final void invite() {
        if (getView() == null || getView().getAdapter() == null || getView().getAdapter().getSelectedIds().isEmpty()) {
            return;
        }
        // The ids are sent comma-joined, e.g. "12" and "34" become "12,34".
        String uids = TextUtils.join(",", getView().getAdapter().getSelectedIds());
        final Context context = confirmView.getContext();
        new JoinGroupReq(getView().getGroupId(), uids).setTag(this).post(new BaseResponseCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastHelper.showShort(msg);
                // The screen closes only when the confirm view sits in an Activity; the server's
                // message is shown either way.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }
}
