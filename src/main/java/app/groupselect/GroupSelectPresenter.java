/*
 * Runs without a model and only calls the server. bindRecyclerView must run first: it creates the
 * adapter that filter fills and that reports taps. A tap asks the server about sending that
 * group's card, and only a yes hands the group back to the hosting GroupCardActivity.
 */
package app.groupselect;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.group.card.GroupCardActivity;
import com.base.chat.feature.group.card.fragment.adapter.ExSelectGroupAdapter;
import com.oblaria.httpclient.model.request.CheckSendCardReq;
import com.oblaria.httpclient.model.request.MailListReq;
import com.oblaria.httpclient.model.response.MailListResp;

import app.http2.BaseResponseCallback;
import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;
import app.toast.ToastHelper;

/**
 * Lists the user's groups (filtered by name); a tapped group whose card may be sent is handed back
 * to GroupCardActivity.
 */
public class GroupSelectPresenter extends BasePresenter<BaseModel, GroupSelectView> {

    /**
     * Null until bindRecyclerView runs; filter results arriving before then are dropped.
     */
    public ExSelectGroupAdapter adapter;

    public GroupSelectPresenter(GroupSelectView view) {
        super(null, view);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExSelectGroupAdapter() {
            @Override
            public void onGroupClicked(MailListResp.Group group) {
                // The context is the RecyclerView's, captured at bind time, so returning works
                // only when the list lives in a GroupCardActivity.
                checkAndReturn(context, group.groupid);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void filter(final String keyword) {
        new MailListReq("2", keyword).setTag(this).get(new BaseResponseCallback<MailListResp>() {
            @Override
            public void onSuccess(MailListResp resp) {
                if (adapter != null && resp != null) {
                    // The keyword is the one this request was sent with, passed along with the
                    // groups it produced.
                    adapter.setGroups(resp.group, keyword);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showShort(error);
            }
        });
    }

    /** The server says whether the group's card may be sent; if so the picker returns it. */
    public final void checkAndReturn(final Context context, final String groupId) {
        new CheckSendCardReq(groupId).setTag(this).post(new BaseResponseCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // In any other context a successful check does nothing.
                if (context instanceof GroupCardActivity) {
                    ((GroupCardActivity) context).returnSelectedGroup(groupId);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    public void release() {
        // Uses detach from BasePresenter.
        detach();
    }
}
