package app.chat.action;

import android.content.Intent;

import com.base.chat.feature.group.card.GroupCardActivity;
import com.chat.app.R;
import com.oblaria.httpclient.model.request.ShareCardReq;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

import app.http2.SimpleResponseCallback;
import app.toast.ToastHelper;

/**
 * "群名片" in a chat's "more" panel: a group picked in GroupCardActivity (result 1002,
 * "extra_group_id") goes into this chat as a group card.
 */
public class GroupCardAction extends ChatAction {

    public GroupCardAction() {
        super(R.drawable.ic_group_card_session, R.string.group_card);
    }

    @Override
    public void onClick() {
        sessionFragment.startActivityForResult(new Intent(sessionFragment.getContext(), GroupCardActivity.class), 17);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WxChatItemInfoResp info = sessionFragment.getChatItemInfo();
        if (requestCode != 17 || resultCode != 1002 || info == null) {
            return;
        }
        // The card's target: the peer of a one-to-one chat (title) or the group of a group chat (content).
        boolean group = info.data.chatmode == 2;
        new ShareCardReq("2", group ? null : info.data.bizid, group ? info.data.bizid : null, data.getStringExtra("extra_group_id"))
                .setTag(sessionFragment).post(new SimpleResponseCallback<String>() {
                    @Override
                    public void onFailure(String error) {
                        ToastHelper.showShort(error);
                    }
                });
    }
}
