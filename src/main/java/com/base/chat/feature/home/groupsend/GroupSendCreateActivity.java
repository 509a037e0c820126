/*
 * Lets the user choose who receives a new broadcast message: friends (type "1") or groups (type
 * "2"), filtered by a search keyword. Each tab has its own adapter with its own selection, so
 * picks survive tab switches. load puts the matching adapter into a RecyclerView built in code,
 * updates the count on the 下一步 button, and requests the list from the server. next passes the
 * current tab's chosen ids and names to GroupSendSessionActivity.
 */
package com.base.chat.feature.home.groupsend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.feature.group.create.fragment.adapter.ExCreateGroupAdapter;
import com.base.chat.feature.home.groupsend.adapter.ExCreateGroupSendAdapter;
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity;
import com.chat.app.R;
import com.google.android.material.tabs.TabLayout;
import com.oblaria.httpclient.model.request.MailListReq;
import com.oblaria.httpclient.model.response.MailListResp;

import java.util.LinkedList;
import java.util.Locale;

import app.base.BaseBindingActivity;
import app.binding.BaseGroupTabSendBinding;
import app.http2.BaseResponseCallback;
import app.toast.ToastHelper;
import text.SimpleTextWatcher;

/**
 * Picks the friends (tab 好友) or groups (tab 群聊) a group-send message goes to; 下一步 opens the
 * message screen, which returns to the history once the message went out.
 */
public class GroupSendCreateActivity extends BaseBindingActivity<BaseGroupTabSendBinding> {

    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, GroupSendCreateActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public RecyclerView recyclerView;
    /**
     * Read from the intent. Any value other than "2", including null, means friends.
     */
    public String type;
    /**
     * Null until the search text first changes. load sends it as the filter and checks each reply
     * against it.
     */
    public String keyword;

    /**
     * Both adapters override onSelectionChanged so the button count follows every tick or untick.
     */
    public final ExCreateGroupAdapter friendAdapter = new ExCreateGroupAdapter() {
        @Override
        public void onSelectionChanged(LinkedList<String> selectedIds) {
            super.onSelectionChanged(selectedIds);
            showCount(selectedIds);
        }
    };

    public final ExCreateGroupSendAdapter groupAdapter = new ExCreateGroupSendAdapter() {
        @Override
        public void onSelectionChanged(LinkedList<String> selectedIds) {
            super.onSelectionChanged(selectedIds);
            showCount(selectedIds);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.group_send_create_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        // Built in code and added to frameLayout so that it fills the frame.
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.frameLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        binding.groupTabSendTitle.backIv.setOnClickListener(v -> finish());
        TabLayout tabs = binding.groupTabSendTitle.tabLayout;
        // The second argument selects the tab matching type as it is added. No listener is
        // attached yet, so this causes no load; the load at the end of onCreate covers it.
        tabs.addTab(tabs.newTab().setText("好友"), !"2".equals(type));
        tabs.addTab(tabs.newTab().setText("群聊"), "2".equals(type));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Changing tab updates type and reloads. The other tab's adapter keeps its
                // selection untouched.
                type = tab.getPosition() == 0 ? "1" : "2";
                load();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Selects everything on the tab now shown: all groups through selectAll, or the friends
        // through fillSelection.
        binding.groupTabSendTitle.contactIv.setOnClickListener(v -> {
            if ("2".equals(type)) {
                groupAdapter.selectAll();
            } else {
                friendAdapter.fillSelection();
            }
        });
        binding.etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every text change starts a new request; load drops the replies that no longer
                // match.
                keyword = s == null ? null : s.toString();
                load();
            }
        });
        binding.groupSendCreateSure.setOnClickListener(v -> next());
        load();
    }

    /** The friends or the groups, filtered by the search text. */
    public final void load() {
        final boolean groups = "2".equals(type);
        recyclerView.setAdapter(groups ? groupAdapter : friendAdapter);
        // The count is refreshed from the chosen adapter's selection right away, before the
        // request returns.
        showCount(groups ? groupAdapter.selectedIds : friendAdapter.getSelectedIds());
        // key keeps the keyword as it was when the request was sent. For example, typing "ab" then
        // "abc" sends two requests; if the reply for "ab" arrives last, key "ab" differs from
        // keyword "abc", so that reply is ignored and cannot overwrite the newer results.
        final String key = keyword;
        new MailListReq(groups ? "2" : "1", key).setTag(this).get(new BaseResponseCallback<MailListResp>() {
            @Override
            public void onSuccess(MailListResp resp) {
                // A null response is also ignored, leaving the current rows as they are.
                if (resp == null || !TextUtils.equals(key, keyword)) {
                    return;
                }
                if (groups) {
                    // The last argument is true only when a search term is present.
                    groupAdapter.updateData(resp.group, key, !TextUtils.isEmpty(key));
                } else {
                    // A missing friend list is passed as an empty list rather than null.
                    friendAdapter.setContacts(resp.fd == null ? new java.util.ArrayList<>() : resp.fd, key, false);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showShort(error);
            }
        });
    }

    public final void showCount(LinkedList<String> selected) {
        // For example, three picks show 下一步(3), and no picks show plain 下一步.
        binding.groupSendCreateSureTv.setText(selected.isEmpty() ? "下一步" : String.format(Locale.getDefault(), "下一步(%d)", selected.size()));
    }

    public final void next() {
        boolean groups = "2".equals(type);
        // Only the current tab's selection is sent; any picks made on the other tab are left out.
        LinkedList<String> ids = groups ? groupAdapter.selectedIds : friendAdapter.getSelectedIds();
        LinkedList<String> names = groups ? groupAdapter.selectedNames : friendAdapter.selectedNames;
        if (ids.isEmpty()) {
            ToastHelper.showShort(groups ? "请选择群聊" : "请选择好友");
            return;
        }
        // Ids are joined with commas and names with 、. For example, ids a and b become "a,b", and
        // the count 2 is passed alongside.
        GroupSendSessionActivity.start(this, type, TextUtils.join(",", ids), TextUtils.join("、", names), ids.size());
    }
}
