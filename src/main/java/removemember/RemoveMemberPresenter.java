/*
 * Lists a group's members page by page in a RecyclerView built in code, with a keyword filter, and
 * lets the user pick members to remove. The adapter reports the picked set to
 * Controller.showCount, which keeps the confirm button's text and enabled state current. After one
 * confirmation, the picked members are removed one request at a time in order. When the list runs
 * out the screen finishes; a failure stops the chain and reloads page 1. page and keyword are
 * shared by load, the load-more listener and filter.
 */
package removemember;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.group.removemember.fragment.adapter.RemoveMemberAdapter;
import com.oblaria.httpclient.model.request.DelGroupReq;
import com.oblaria.httpclient.model.request.GroupUserListReq;
import com.oblaria.httpclient.model.response.DelGroupResp;
import com.oblaria.httpclient.model.response.GroupUserListResp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.base.BaseBindingActivityFragment;
import app.dialog.ConfirmDialog;
import app.http.TmdHttpClient;
import app.http2.BaseResponseCallback;
import app.toast.ToastHelper;

/**
 * The group's members to pick from for removal (owner and managers cannot be picked); the
 * controller's confirm view removes the picked ones, one request each.
 */
public class RemoveMemberPresenter extends BaseBindingActivityFragment {

    /**
     * The group id travels in the arguments; getGroupId returns null when no arguments were set.
     */
    public static RemoveMemberPresenter newInstance(String groupId) {
        RemoveMemberPresenter fragment = new RemoveMemberPresenter();
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created together with the fragment, so the title bar can take it before the view exists;
     * showCount returns early until a confirm view is set.
     */
    public final Controller controller = new Controller();
    public RemoveMemberAdapter adapter;
    public String keyword;
    /**
     * The last page that loaded successfully; load more asks for page + 1.
     */
    public int page = 1;

    public String getGroupId() {
        return getArguments() != null ? getArguments().getString("groupId") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RemoveMemberAdapter();
        adapter.setSelectionListener(controller::showCount);
        adapter.setOnLoadMoreListener(() -> load(page + 1), recyclerView);
        recyclerView.setAdapter(adapter);
        // The first page loads as soon as the view is built.
        load(1);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment, including removals still in flight.
        TmdHttpClient.cancel(this);
    }

    /**
     * A new keyword restarts at page 1 and replaces the list.
     */
    public void filter(String keyword) {
        this.keyword = keyword;
        load(1);
    }

    public final void load(final int target) {
        // Nothing loads until onCreateView has created the adapter.
        if (adapter == null) {
            return;
        }
        // The keyword is captured so each response is paired with the keyword it was requested
        // with, even if filter changes it in the meantime.
        final String key = keyword;
        new GroupUserListReq(getGroupId(), String.valueOf(target), key).setTag(this).get(new BaseResponseCallback<GroupUserListResp>() {
            @Override
            public void onSuccess(GroupUserListResp resp) {
                // A missing response or list leaves both page and the list unchanged.
                if (adapter == null || resp == null || resp.list == null) {
                    return;
                }
                // page moves only on success, so a failed load more retries the same number. For
                // example, with page 2 loaded, a failed request for page 3 keeps page at 2, and
                // the next load more asks for 3 again.
                page = target;
                // Page 1 replaces the list and passes the adapter the keyword; later pages are
                // appended.
                if (target == 1) {
                    adapter.setMembers(resp.list, key);
                } else {
                    adapter.addData(resp.list);
                }
                if (resp.lastPage) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showShort(error);
                // Only a failed load more marks the footer as failed; a failed first page just
                // shows the toast.
                if (adapter != null && target > 1) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /** The confirm action of the screen's title bar. */
    public final class Controller {
        public TextView confirmView;

        public void setConfirmView(TextView confirmView) {
            this.confirmView = confirmView;
            // Starts with an empty selection, so the button is disabled until something is picked.
            showCount(new LinkedList<>());
            confirmView.setOnClickListener(v -> confirmRemove());
        }

        /** "删除(2)" for two picked members; disabled with none. */
        public void showCount(LinkedList<String> selected) {
            if (confirmView == null) {
                return;
            }
            confirmView.setEnabled(!selected.isEmpty());
            confirmView.setText(selected.isEmpty() ? "删除" : String.format(Locale.getDefault(), "删除(%d)", selected.size()));
        }

        public void confirmRemove() {
            // Does nothing when no member is picked or no host activity exists.
            if (adapter == null || adapter.getSelectedIds().isEmpty() || getActivity() == null) {
                return;
            }
            // A copy, so later changes to the adapter's selection don't alter the list being
            // removed.
            final List<String> uids = new ArrayList<>(adapter.getSelectedIds());
            new ConfirmDialog.ConfirmDialogBuilder(String.format(Locale.getDefault(), "确定将选中的%d位成员移出群聊？", uids.size()))
                    .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void onConfirm(View view, ConfirmDialog dialog) {
                            dialog.dismiss();
                            removeNext(uids);
                        }

                        @Override
                        public void onCancel(View view, ConfirmDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show(getActivity());
        }

        /** Removes the first of uids, then the rest; the screen closes when all are out. */
        public void removeNext(final List<String> uids) {
            // Reached once every request in the chain has succeeded; confirmRemove never starts
            // the chain with an empty list.
            if (uids.isEmpty()) {
                ToastHelper.showShort("已移出群聊");
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return;
            }
            // Always removes the head of the list; the group id is read from the arguments on each
            // call.
            new DelGroupReq(uids.get(0), getGroupId()).setTag(RemoveMemberPresenter.this).post(new BaseResponseCallback<DelGroupResp>() {
                @Override
                public void onSuccess(DelGroupResp resp) {
                    // subList is a view of the rest without copying. For example, [a, b, c]
                    // removes a, then b, then c, and then reaches the empty case.
                    removeNext(uids.subList(1, uids.size()));
                }

                @Override
                public void onFailure(String error) {
                    ToastHelper.showLong(error);
                    // Stops the chain, so members after the failed one are never requested; page 1
                    // reloads to show who is still in the group.
                    load(1);
                }
            });
        }
    }
}
