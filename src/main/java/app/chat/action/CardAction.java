package app.chat.action;

import android.content.Intent;

import com.oblaria.httpclient.model.request.ShareCardReq;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

import app.http2.SimpleResponseCallback;
import app.toast.ToastHelper;

/**
 * A card in a chat's "more" panel: 群名片 (a group picked in GroupCardActivity, "extra_group_id")
 * or 个人名片 (a friend picked in SelectFriendActivity, "extra_uid"); the picker answers with result
 * 1002 and the card goes into this chat.
 */
public class CardAction extends ChatAction {

    private final Class<?> picker;
    private final String extra;
    private final String cardType;
    private final int requestCode;

    public CardAction(int iconRes, int titleRes, Class<?> picker, String extra, String cardType, int requestCode) {
        super(iconRes, titleRes);
        this.picker = picker;
        this.extra = extra;
        this.cardType = cardType;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick() {
        sessionFragment.startActivityForResult(new Intent(sessionFragment.getContext(), picker), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        WxChatItemInfoResp info = sessionFragment.getChatItemInfo();
        if (requestCode != this.requestCode || resultCode != 1002 || info == null) {
            return;
        }
        // The card's target: the peer of a one-to-one chat (title) or the group of a group chat (content).
        boolean group = info.data.chatmode == 2;
        new ShareCardReq(cardType, group ? null : info.data.bizid, group ? info.data.bizid : null, String.valueOf(data.getExtras().get(extra)))
                .setTag(sessionFragment).post(new SimpleResponseCallback<String>() {
                    @Override
                    public void onFailure(String error) {
                        ToastHelper.showShort(error);
                    }
                });
    }
}
