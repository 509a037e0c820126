package app.applydata;

import android.view.View;
import android.widget.AdapterView;

import com.base.chat.feature.home.group.GroupActivity;
import com.base.chat.feature.user.applylist.ApplyListActivity;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.httpclient.model.request.MailListReq;
import com.oblaria.httpclient.model.response.MailListResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.binding.FriendFragmentBinding;
import app.contacts.adapter.ContactsAdapter;
import app.contacts2.IndexedSectionList;
import app.contacts2.ListItem;
import app.http2.BaseResponseCallback;
import app.mvp2.BasePresenter;
import app.sectionload.SectionLoadListener;
import app.toast.ToastHelper;
import app.ui.contact.ContactCountItem;
import app.ui.contact.ContactItem;
import app.ui.contact.NewFriendItem;
import event.ApplyListEvent;

/**
 * The contacts tab: the friend-request row with its count, the friends by letter and the count
 * of friends below them.
 */
public class ApplyDataPresenter extends BasePresenter<ApplyDataContract, ApplyDataView> implements SectionLoadListener {

    public FriendFragmentBinding binding;
    public ContactsAdapter adapter;
    /** Pending friend requests, shown on the request row. */
    public int applyCount;
    public int friendCount;

    public ApplyDataPresenter(ApplyDataView view) {
        // The model is always a new ApplyDataImpl, one for each presenter.
        super(new ApplyDataImpl(), view, true);
    }

    public ApplyDataPresenter(ApplyDataView view, FriendFragmentBinding binding) {
        this(view);
        this.binding = binding;
    }

    public void attach() {
        adapter = new ContactsAdapter(getView().getActivity());
        binding.contactList.setAdapter(adapter);
        adapter.bindCatalog(binding.contactsCatalogView, binding.contactList);
        binding.contactList.setOnItemClickListener(this::onRowClick);
        binding.refreshView.setOnRefreshListener(this::refresh);
    }

    private void onRowClick(AdapterView<?> parent, View view, int position, long id) {
        ListItem item = adapter.getItem(position);
        if (item instanceof NewFriendItem && ((NewFriendItem) item).itemType == NewFriendItem.TYPE_SECOND) {
            GroupActivity.start(view.getContext());
        } else if (item instanceof NewFriendItem) {
            ApplyListActivity.launch(view.getContext());
        } else if (item instanceof ContactItem) {
            UserDetailActivity.start(view.getContext(), ((ContactItem) item).getContact().getId());
        }
    }

    /**
     * Loads the friends; the list is sorted into its sections by the model's task.
     */
    public void fetchData() {
        new MailListReq("1", null).setTag(this).get(new BaseResponseCallback<MailListResp>() {
            @Override
            public void onSuccess(MailListResp resp) {
                IndexedSectionList list = new IndexedSectionList();
                list.add(new NewFriendItem(applyCount));
                // The user's groups ("群组") get the second function row.
                NewFriendItem groups = new NewFriendItem(0);
                groups.title = "群组";
                groups.itemType = NewFriendItem.TYPE_SECOND;
                list.add(groups);
                friendCount = 0;
                if (resp != null && resp.fd != null) {
                    for (MailListResp.Friend friend : resp.fd) {
                        list.add(new ContactItem(friend));
                    }
                    friendCount = resp.fd.size();
                }
                getModel().executeTask(list, ApplyDataPresenter.this);
            }

            @Override
            public void onFailure(String error) {
                binding.refreshView.setRefreshing(false);
                ToastHelper.showShort(error);
            }
        });
    }

    /**
     * Reloads the request count and the friends.
     */
    public void refresh() {
        getModel().requestReadCache(new BaseResponseCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                applyCount = count == null ? 0 : count;
                if (adapter != null) {
                    adapter.setSectionPosition(applyCount);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
        fetchData();
    }

    @Override
    public void onSectionsLoaded(IndexedSectionList list) {
        if (getView() == null) {
            return;
        }
        // The count row goes last, below every section.
        list.add(new ContactCountItem(friendCount));
        adapter.setItems(list);
        // The request count may have come while the sections were sorted.
        adapter.setSectionPosition(applyCount);
        binding.refreshView.setRefreshing(false);
    }

    /**
     * The request list was closed: requests may have been agreed, so counts and friends change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyListEvent(ApplyListEvent event) {
        refresh();
    }
}
