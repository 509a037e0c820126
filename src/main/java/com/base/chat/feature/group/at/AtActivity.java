/*
 * Lets the user pick a group member to mention and returns the choice to the caller. start
 * launches it for a result from a fragment, passing the group id and a member flag. onCreate
 * builds an AtPresenter and calls init, and the initBinding, initAdapter and initSearch callbacks
 * set up the layout, list and search box. Tapping a member, or the everyone header shown when
 * isMember is false, puts an AtUser under the "data" extra with RESULT_OK and finishes.
 */
package com.base.chat.feature.group.at;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.oblaria.httpclient.model.response.AtGroupUserListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.l3uq7.d9k33.R;

import atsearch.AtPresenter;
import atuser.AtUser;
import atuser.AtUserAdapter;
import atsearch.AtView;
import app.base.BaseActivity;
import app.binding.BaseSearchBinding;
import text.SimpleTextWatcher;

public class AtActivity extends BaseActivity implements AtView {

    public BaseSearchBinding mBinding;
    public AtUserAdapter mAdapter;
    public AtPresenter mPresenter;

    @Override
    public String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before init, and the binding and adapter fields stay null until
        // their init callbacks run.
        mPresenter = new AtPresenter(this);
        mPresenter.init();
    }

    @Override
    public void initBinding() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_at);
    }

    @Override
    public void initAdapter() {
        //初始化适配器
        mAdapter = new AtUserAdapter(mBinding.recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped entry from the adapter's current data and turns its numeric uid
                // into a string id, e.g. uid 42 becomes AtUser("42", nick).
                AtGroupUserListResp.List atGroupUserListResp =
                        getAdapter(AtActivity.this).getData().get(position);
                int uid = atGroupUserListResp.uid;
                String nick = atGroupUserListResp.nick;
                AtUser atUser = new AtUser(String.valueOf(uid), nick);
                Intent intent = new Intent();
                intent.putExtra("data", atUser);
                // The caller receives the AtUser under "data" with RESULT_OK, and finishing ends
                // the pick.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The extra defaults to false, so unless the caller passes isMember true the list gets an
        // everyone entry at the top.
        if (!getIntent().getBooleanExtra("isMember", false)) {
            //增加所有人的view
            View headView = getLayoutInflater().inflate(R.layout.tmd_ait_head_view,
                    (ViewGroup) mBinding.recyclerView.getParent(), false);
            // The header answers with the fixed id "all" in the same result shape as a member tap,
            // so the caller handles both the same way.
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AtUser atUser = new AtUser("all", "所有人");
                    Intent intent = new Intent();
                    intent.putExtra("data", atUser);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            mAdapter.addHeaderView(headView);
        }

    }

    @Override
    public void onUsersLoaded(AtGroupUserListResp groupMemberResp, String searchKey) {
        // Guards against results arriving before initAdapter has created the adapter.
        if (mAdapter != null) {
            mAdapter.setUsers(groupMemberResp, searchKey);
        }
    }

    @Override
    public void initSearch() {
        mBinding.etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Passes the raw text, possibly empty, to the presenter on every change.
                getPresenter(AtActivity.this).search(s);
            }
        });
    }

    public static void start(Fragment fragment, String groupId, boolean member) {
        Intent intent = new Intent(fragment.getContext(), AtActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("isMember", member);
        // Started through the fragment with request code 16, so the result goes to that fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, 16);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detach();
    }

    /**
     * Static accessors the anonymous listeners use to reach the current adapter and presenter of a
     * given activity.
     */
    public static AtUserAdapter getAdapter(AtActivity atActivity) {
        return atActivity.mAdapter;
    }

    public static AtPresenter getPresenter(AtActivity atActivity) {
        return atActivity.mPresenter;
    }
}
