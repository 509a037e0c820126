/*
 * Hosts a TransferGroupFragment for the group whose id arrives through start, and forwards
 * search-box text to that fragment's presenter. onCreate sets the layout, finds the views,
 * attaches the text watcher and then adds the fragment. initViews must come before
 * initSearchListener and initAdapter, because both use the views it finds.
 */
package com.base.chat.feature.group.transfergroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.group.transfer.TransferGroupFragment;
import text.SimpleTextWatcher;

import com.base.app.R;

/**
 * 转让我的群
 * @see app.group.transfer.TransferGroupFragment
 */
public class TransferGroupActivity extends BaseActivity {
    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, TransferGroupActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    /**
     * Null when the activity was started without the "groupId" extra that start adds.
     */
    public String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    /**
     * Despite its name, this holds the fragment; the search watcher reaches its presenter through
     * it.
     */
    public TransferGroupFragment adapter;
    public FrameLayout container;
    public EditText inputEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tmd_transfer_group_activity);
        initExtras();
        initViews();
        // The watcher is attached before the fragment exists, which is why its callback checks the
        // fragment for null.
        initSearchListener();
        initAdapter();
    }

    /**
     * Empty; extras are read on demand by getGroupId.
     */
    public final void initExtras() {

    }

    public final void initViews() {
        container = findViewById(R.id.frameLayout);
        inputEdit = findViewById(com.base.social.R.id.et_input);
    }

    public final void initAdapter() {
        adapter = TransferGroupFragment.newInstance(getGroupId());
        // The fragment is given the FrameLayout's id before addFragment, so container must already
        // be found by initViews.
        adapter.setContainerId(container.getId());
        addFragment(adapter);
    }

    public final void initSearchListener() {
        inputEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s == null || getAdapter(TransferGroupActivity.this) == null) {
                    return;
                }
                final String keyword = s.toString();
                // Each text change passes the whole current text, including an empty string after
                // clearing, to the fragment's presenter.
                getAdapter(TransferGroupActivity.this).presenter.search(keyword);
            }
        });
    }

    private static TransferGroupFragment getAdapter(TransferGroupActivity activity) {
        return activity.adapter;

    }


}
