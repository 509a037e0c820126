/*
 * Loads one join request by the id in the intent, shows it as the only row of a quick adapter, and
 * posts the chosen decision to the server. The loaded response is kept in apply. deal reads its
 * mid for the request and its uid for the event bus. Both buttons work before the load ends, while
 * apply is still null.
 */
package com.base.session.feature.join_group_apply_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.request.DealGroupApplyReq;
import com.oblaria.httpclient.model.request.GroupApplyInfoReq;
import com.oblaria.httpclient.model.response.GroupApplyInfoResp;

import java.util.Collections;

import app.base.BaseActivity;
import app.common2.StringUtils;
import app.event.EventBus;
import app.http2.BaseResponseCallback;
import app.model.pair.ItemInfo;
import app.toast.ToastHelper;
import binding.TitleBarRecyclerBinding;
import res.SessionLayoutIds;
import ui.ViewIds;

/**
 * One request to join a group: who asks and what he wrote; the owner or a manager agrees or
 * rejects it. A decision ends the screen with result 667, which reloads the request list.
 */
public class JoinGroupApplyInfoActivity extends BaseActivity {

    /**
     * Passes the id as a long extra that getApplyId reads back. After a decision the caller gets
     * 667 as both the request code and the result code.
     */
    public static void start(Activity activity, long applyId, Object extra) {
        Intent intent = new Intent(activity, JoinGroupApplyInfoActivity.class);
        intent.putExtra("applyId", applyId);
        activity.startActivityForResult(intent, 667);
    }

    public TitleBarRecyclerBinding binding;
    public GroupApplyInfoResp apply;
    public final BaseQuickAdapter<GroupApplyInfoResp, BaseViewHolder> adapter =
            new BaseQuickAdapter<GroupApplyInfoResp, BaseViewHolder>(SessionLayoutIds.JOIN_GROUP_APPLY_INFO_HEADER) {
                @Override
                public void convert(BaseViewHolder helper, GroupApplyInfoResp item) {
                    ((TmdImageView) helper.getView(ViewIds.itemAvatar)).loadAvatar(item.avatar);
                    helper.setText(ViewIds.titleText, StringUtils.toStringOrEmpty(item.nick));
                    helper.setText(ViewIds.subtitleText, StringUtils.toStringOrEmpty(item.applymsg));
                    // Status 2 shows agreed and status 3 shows rejected; any other status leaves
                    // the field empty.
                    helper.setText(ViewIds.timeText, item.status == 2 ? "已同意" : item.status == 3 ? "已拒绝" : "");
                }
            };

    public String getApplyId() {
        // A missing extra reads as 0 and is sent as "0".
        return String.valueOf(getIntent().getLongExtra("applyId", 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, SessionLayoutIds.JOIN_GROUP_APPLY_INFO_ACTIVITY);
        binding.titleBar.setTitle("入群申请");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The confirm button agrees (reject false) and the cancel button rejects.
        binding.confirmButton.setOnClickListener(v -> deal(false));
        binding.cancelButton.setOnClickListener(v -> deal(true));
        new GroupApplyInfoReq(getApplyId()).setTag(this).get(new BaseResponseCallback<GroupApplyInfoResp>() {
            @Override
            public void onSuccess(GroupApplyInfoResp resp) {
                apply = resp;
                // A null response empties the list instead of adding a null row.
                adapter.setNewData(resp == null ? null : Collections.singletonList(resp));
            }

            @Override
            public void onFailure(String error) {
                // A failed load only shows a toast; apply keeps its previous value.
                ToastHelper.showLong(error);
            }
        });
    }

    public final void deal(boolean reject) {
        // reject is sent as given, so true means refuse. The mid comes from the loaded details.
        new DealGroupApplyReq(apply == null ? null : apply.mid, getApplyId(), reject).setTag(this).post(new BaseResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastHelper.showShort(reject ? "已拒绝" : "已同意");
                // Without loaded details there is no uid, so no event is posted, but the screen
                // still closes with 667. The event carries the applicant's uid as text and true
                // for agreement.
                if (apply != null) {
                    // The request's notice in the group chat tells the decision.
                    EventBus.getInstance().getBus().post(new ItemInfo(String.valueOf(apply.uid), !reject));
                }
                setResult(667);
                finish();
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }
}
