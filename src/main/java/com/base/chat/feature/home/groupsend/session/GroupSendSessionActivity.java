/*
 * Composes one text and posts it as a group send to the friends or groups picked earlier, which
 * arrive as intent extras set by start. onCreate fills the header from those extras and leaves
 * only the send button of the shared input bar visible. send builds a GroupSendReq that puts the
 * picked ids in the friend slot or the group slot, depending on the type. The sending flag stops a
 * second tap from posting again until a request fails. On success an event is posted and the
 * screen returns to GroupSendActivity.
 */
package com.base.chat.feature.home.groupsend.session;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.base.chat.feature.home.groupsend.GroupSendActivity;
import com.chat.app.R;
import com.oblaria.httpclient.model.request.GroupSendReq;

import org.greenrobot.eventbus.EventBus;

import app.base.BaseBindingActivity;
import app.binding.GroupSendSessionActivityBinding;
import app.event.GroupSendSuccessEvent;
import app.http2.BaseResponseCallback;
import app.toast.ToastHelper;

/**
 * Writes the text that goes to every picked friend (type "1") or group (type "2") and sends it.
 */
public class GroupSendSessionActivity extends BaseBindingActivity<GroupSendSessionActivityBinding> {

    /**
     * The type is "1" for friends or "2" for groups, as isGroup reads it. ids and names are passed
     * through as single strings, and count is only shown in the header.
     */
    public static void start(Activity activity, String type, String ids, String names, int count) {
        Intent intent = new Intent(activity, GroupSendSessionActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ids", ids);
        intent.putExtra("names", names);
        intent.putExtra("count", count);
        activity.startActivity(intent);
    }

    /**
     * Set before the request goes out and cleared only in onFailure. Success finishes the
     * activity, so the flag is never reset on that path.
     */
    public boolean sending;

    @Override
    public int getLayoutId() {
        return R.layout.group_send_session_activity;
    }

    public String getType() {
        return getIntent().getStringExtra("type");
    }

    /** The group send's own id: the picked ids. */
    public String getChatLinkId() {
        return getIntent().getStringExtra("ids");
    }

    /** The picked friends' uids, or the picked groups' ids when isGroup. */
    public String getUids() {
        return getIntent().getStringExtra("ids");
    }

    public Boolean isGroup() {
        return "2".equals(getType());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Worked out the same way as isGroup: only the exact string "2" counts as groups.
        boolean groups = "2".equals(getType());
        binding.groupTitle.backIv.setOnClickListener(v -> finish());
        binding.groupTitle.tabLayout.setVisibility(View.GONE);
        binding.groupTitle.titleTv.setVisibility(View.VISIBLE);
        binding.groupTitle.titleTv.setText("群发");
        // A missing count extra shows as 0. For example, count 3 with type "2" shows 3 followed by
        // the group-chat unit; any other type gets the friend unit.
        binding.groupSendSessionCountTv.setText(getIntent().getIntExtra("count", 0) + (groups ? "个群聊" : "位好友"));
        binding.groupSendSessionNamesTv.setText(getIntent().getStringExtra("names"));
        // The audio, emoji and more-functions buttons are hidden, so this screen can only send
        // text typed into the input.
        binding.sessionInput.buttonAudioMessage.setVisibility(View.GONE);
        binding.sessionInput.emojiButton.setVisibility(View.GONE);
        binding.sessionInput.buttonMoreFunctionInText.setVisibility(View.GONE);
        binding.sessionInput.buttonSendMessage.setVisibility(View.VISIBLE);
        binding.sessionInput.buttonSendMessage.setOnClickListener(v -> send());
    }

    public final void send() {
        if (sending) {
            return;
        }
        sending = true;
        boolean groups = isGroup();
        String ids = getUids();
        // Surrounding whitespace is trimmed before the text goes into the request.
        String text = binding.sessionInput.editTextMessage.getText().toString().trim();
        // The one ids string fills either the friend argument or the group argument, and the other
        // is null. For example, type "2" puts ids in the seventh argument and null in the second.
        // setTag(this) ties the request to this activity.
        new GroupSendReq(getChatLinkId(), groups ? null : ids, null, null, "1", getType(), groups ? ids : null, text).setTag(this).post(new BaseResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new GroupSendSuccessEvent(true));
                ToastHelper.showShort("发送成功");
                // back to the history, closing the picker too
                startActivity(new Intent(GroupSendSessionActivity.this, GroupSendActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }

            @Override
            public void onFailure(String error) {
                // Resetting the flag lets the user tap send again after reading the error toast.
                sending = false;
                ToastHelper.showLong(error);
            }
        });
    }
}
