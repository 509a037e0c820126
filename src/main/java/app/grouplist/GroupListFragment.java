/*
 * Drives a group list. The owner hands in the refresh view and RecyclerView, and loadData then
 * fetches the groups through the model, fills the adapter, and stops the refresh spinner on
 * success or error. initRefreshView and initAdapter must both run before loadData does anything. A
 * tap opens the group's session, a long press opens an options popup, and notifications of group
 * operations that change membership or the name reload the list.
 */
package app.grouplist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.home.group.adapter.GroupAdapter;
import com.base.chat.feature.session.group.GroupSessionActivity;
import com.base.chat.widget.TmdRefreshView;
import com.oblaria.httpclient.model.response.MailListResp;
import com.oblaria.imclient.model.body.wx.WxGroupOperNtf;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.popup.GroupOptionsPopup;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import app.mvp2.BaseModel;
import app.toast.ToastHelper;

public class GroupListFragment extends GroupListPresenter {

    public TmdRefreshView refreshView;

    public GroupAdapter adapter;

    public GroupListFragment(GroupListView view) {
        super(view);
    }

    public void initRefreshView(TmdRefreshView refreshView) {
        this.refreshView = refreshView;
        // A pull to refresh runs the same full reload.
        this.refreshView.setOnRefreshListener(() -> {
            loadData();
        });
        this.refreshView.setEnabled(true);
    }

    public void initAdapter(RecyclerView recyclerView) {
        adapter = new GroupAdapter(recyclerView);
        ItemClickListener listener = new ItemClickListener();
        adapter.setOnItemClickListener(listener);
        adapter.setOnItemLongClickListener(listener);
    }

    public void loadData() {
        if (adapter == null || refreshView == null) return;
        getModel().loadGroupList(new BaseModel.Callback<List<MailListResp.Group>>() {
            @Override
            public void onError(String message) {
                // On error the message is shown as a toast and the spinner stops; the adapter
                // keeps its old rows.
                ToastHelper.showLong(message);
                refreshView.setRefreshing(false);
            }

            @Override
            public void onSuccess(List<MailListResp.Group> data) {
                // The group count is set on the adapter before the new rows are.
                adapter.setGroupCount(data.size());
                adapter.setNewData(data);
                refreshView.setRefreshing(false);
            }
        });
    }

    public final class ItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            GroupAdapter googleAdapter = (GroupAdapter) adapter;
            // The tapped row's groupid opens that group's session from the view's activity.
            String groupId = googleAdapter.getData().get(position).groupid;

            GroupSessionActivity.start(getView().getBaseActivity(), groupId);
        }

        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            GroupAdapter googleAdapter = (GroupAdapter) adapter;
            MailListResp.Group group = googleAdapter.getData().get(position);
            // Whether the long click counts as handled is whatever the popup's show returns.
            return new GroupOptionsPopup(view).show(group);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxGroupOperNtf(WxGroupOperNtf ntf) {
        // An operation code with no Oper value gives null and is ignored. Of the known operations,
        // only those listed below trigger a reload, each as a full refetch.
        WxGroupOperNtf.Oper oper = WxGroupOperNtf.Oper.valueOf(ntf.oper);
        if (oper == null) {
            return;
        }
        switch (oper) {
            case UNGROUP:
            case KICK_OUT_GROUP:
            case REJOIN_GROUP:
            case CHANGE_OUT_GROUP:
            case DEL_GROUP:
            case EXIT_GROUP:
            case UPDATE_GROUP_NAME:
                loadData();
                break;
        }
    }
}
