/*
 * Shows a user profile screen and routes edits made from it. onCreate inflates the layout, sets
 * the title and builds a CurrDetailPresenter with this activity as its view, and onStart calls
 * presenter.start. showUserInfo fills the avatar and text rows from a UserCurrResp and wires the
 * four rows to edit actions. Nick and sign edits open ModifyActivity, while sex and avatar changes
 * go through the presenter, whose avatar picker also receives this activity's results.
 */
package com.base.chat.feature.curr.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.binding.CurrInfoBinding;
import profile.CurrDetailPresenter;
import profile.CurrDetailView;

import com.base.chat.feature.curr.modify.ModifyActivity;
import com.oblaria.httpclient.model.response.UserCurrResp;
import com.l3uq7.d9k33.R;

import app.common2.StringUtils;
import app.modify.ModifyType;

public class CurrDetailActivity extends BaseActivity implements CurrDetailView {

    public CurrInfoBinding binding;

    public CurrDetailPresenter presenter;

    @Override
    public void showUserInfo(UserCurrResp resp) {
        binding.avatar.loadAvatar(resp.avatar);
        binding.tvSignature.setText(StringUtils.toStringOrEmpty(resp.nick));
        binding.tvName.setText(StringUtils.toStringOrEmpty(resp.getName()));
        binding.tvLikes.setText(StringUtils.toStringOrEmpty(resp.sign));
        binding.tvFans.setText(StringUtils.toStringOrEmpty(resp.getFans()));
        binding.rlHeader.setOnClickListener((view)->onNickClick(resp, view));
        binding.rlMiddle.setOnClickListener((view)->onSignClick(resp, view));
        binding.rlFooter.setOnClickListener((view)->onSexClick(resp, view));
        binding.rlBottom.setOnClickListener(this::onAvatarClick);
    }

    /**
     * Static because it needs only the clicked view's context; passes the current nick to the nick
     * edit mode of ModifyActivity.
     */
    public static void onNickClick(UserCurrResp resp, View view) {
        ModifyActivity.start(view.getContext(), ModifyType.CURR_NICK, resp.nick);
    }

    public static void onSignClick(UserCurrResp resp, View view) {
        ModifyActivity.start(view.getContext(), ModifyType.CURR_SIGN, resp.sign);
    }

    /**
     * Hands the current sex value and the row's context to the presenter, which carries out the
     * change.
     */
    private void onSexClick(UserCurrResp resp, View view) {
        presenter.changeSex(view.getContext(), resp.sex);
    }

    private void onAvatarClick(View view) {
        presenter.getAvatarPicker().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the avatar picker gets every result so the
        // picker shown from onAvatarClick can read its own.
        super.onActivityResult(requestCode, resultCode, data);
        presenter.getAvatarPicker().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any showUserInfo call, since that method writes straight
        // into it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.tmd_curr_info_activity);
        this.binding.titleBar.setTitle("个人资料");
        this.presenter = new CurrDetailPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching pairs with the presenter's creation in onCreate.
        this.presenter.detach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from ModifyActivity starts the presenter again.
        this.presenter.start();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CurrDetailActivity.class);
        context.startActivity(intent);
    }
}
