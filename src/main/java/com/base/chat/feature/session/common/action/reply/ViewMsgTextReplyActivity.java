/*
 * A full-screen viewer for the text of a replied-to message, rendered with link support. It
 * registers on the app EventBus so link taps inside the rendered text, tagged "reply_text", open a
 * link dialog. Events with other tags are ignored. The cancel button closes the screen.
 */
package com.base.chat.feature.session.common.action.reply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chat.app.R;

import app.base.BaseBindingActivity;

import app.event.EventBus;

import app.binding.ReplyMsgBinding;

import dialog.MsgLinkDialogFragment;

import app.model.pair.StringPair;

import app.click.SafeClickListener;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.common2.MsgTextRenderer;

import androidx.core.app.ActivityOptionsCompat;

import androidx.core.content.ContextCompat;

public class ViewMsgTextReplyActivity extends BaseBindingActivity<ReplyMsgBinding> {

    public static void start(Context context, View v, String content) {
        Intent i = new Intent(context, ViewMsgTextReplyActivity.class);
        // The content travels under the "reply_Content" extra, which onCreate reads back.
        i.putExtra("reply_Content", content);
        // The activity scales up from the tapped view, starting at its top-left corner with its
        // width and height.
        ContextCompat.startActivity(context, i, ActivityOptionsCompat.makeScaleUpAnimation(v, v.getWidth(), v.getHeight(), 0, 0).toBundle());
    }

    @Override
    public Integer getTitleResId() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_msg_text_reply_activity;
    }

    @Override
    public Integer getBarColor() {
        return 0;
    }

    @Override
    public View getTopView() {
        return binding.statusBar;
    }

    @Override
    public Boolean isStatusBarDark() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so these calls precede
        // super.onCreate; binding is used only after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // The "reply_text" tag given here is the same string onMsgLinkEvent matches to accept link
        // events.
        MsgTextRenderer.renderText(null,
                binding.replyMsgText,
                getIntent().getStringExtra("reply_Content"),
                0,
                "reply_text",
                null);
        // Paired with unregister in onDestroy so the bus stops delivering to a finished activity.
        EventBus.getInstance().getBus().register(this);

        binding.replyCancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });


    }


    @Override
    public void onDestroy() {
        EventBus.getInstance().getBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgLinkEvent(StringPair data) {
        String url = data.first;

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if ("reply_text".equals(data.second)) {
            MsgLinkDialogFragment frag = new MsgLinkDialogFragment();
            Bundle args = new Bundle();
            // The dialog receives the url under the "url" argument key.
            args.putString("url", url);
            frag.setArguments(args);
            frag.show(getSupportFragmentManager(), "MsgLinkDialog");
        }
    }

}
