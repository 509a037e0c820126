package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.base.chat.widget.ateditview.AtUserForegroundColorSpan;
import com.chat.app.R;
import com.oblaria.imclient.model.body.wx.WxChatItemInfoResp;

import java.util.LinkedHashSet;
import java.util.Set;

import com.base.chat.feature.session.common.action.ActionsPanel;
import com.oblaria.httpclient.model.request.GifSendReq;
import com.oblaria.httpclient.model.response.GifListResp;

import java.util.List;

import app.binding.ChatInputBinding;
import atuser.AtUser;
import com.base.chat.feature.group.at.AtActivity;
import com.base.chat.feature.group.card.GroupCardActivity;
import com.base.chat.feature.user.selectfriend.SelectFriendActivity;
import app.chat.action.CallAction;
import app.chat.action.ChatAction;
import app.chat.action.CardAction;
import app.http2.SimpleResponseCallback;
import app.msgtypes.MessageTypeList;
import app.res.ids.CallManager;
import app.chat.msglist.MsgListPresenter;
import app.groupchat.GroupChatFragment;
import app.toast.ToastHelper;
import chat.session.SessionBaseFragment;
import wxfriend.MessageBase;

/**
 * The input bar of a chat: typing (with emoji), @-mentions of group members, and sending the text
 * through the chat screen. An empty or blank text is not sent.
 */
public class ChatPresenter {

    public final SessionBaseFragment fragment;
    public final String groupId;
    public final WxChatItemInfoResp chatItemInfo;
    public final ChatInputBinding input;
    public MsgListPresenter messageListPresenter;
    public ActionsPanel actionsPanel;
    public List<ChatAction> actions;
    /** Where the "@" that opened the member picker was typed. */
    public int atPosition;

    public ChatPresenter(SessionBaseFragment fragment, String groupId, WxChatItemInfoResp chatItemInfo) {
        this.fragment = fragment;
        this.groupId = groupId;
        this.chatItemInfo = chatItemInfo;
        // The bar is part of the chat screen's layout; a rebuilt presenter binds the same views.
        this.input = DataBindingUtil.bind(fragment.getView().findViewById(R.id.chatInput));
        initInput();
    }

    public void setMessageListPresenter(MsgListPresenter messageListPresenter) {
        this.messageListPresenter = messageListPresenter;
    }

    private void initInput() {
        input.buttonSendMessage.setOnClickListener(v -> send());
        TextWatcher previous = (TextWatcher) input.editTextMessage.getTag(R.id.chatInput);
        if (previous != null) {
            input.editTextMessage.removeTextChangedListener(previous);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In a group chat a typed "@" opens the member picker (once: a rebuilt presenter's
                // watcher is the one that acts); a plain member may not pick everyone.
                if (groupId != null && count == 1 && s.charAt(start) == '@' && ((GroupChatFragment) fragment).chatPresenter == ChatPresenter.this) {
                    atPosition = start;
                    AtActivity.start(fragment, groupId, fragment.getChatItemInfo() != null && fragment.getChatItemInfo().data.bizrole == 2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button stands in for the more button while there is text.
                boolean hasText = s.length() > 0;
                input.buttonSendMessage.setVisibility(hasText ? View.VISIBLE : View.GONE);
                input.buttonMoreFunctionInText.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }
        };
        input.editTextMessage.addTextChangedListener(watcher);
        input.editTextMessage.setTag(R.id.chatInput, watcher);
        input.editTextMessage.setOnClickListener(v -> input.emoticonPickerView.setVisibility(View.GONE));
        input.emojiButton.setOnClickListener(v -> {
            boolean show = input.emoticonPickerView.getVisibility() != View.VISIBLE;
            input.emoticonPickerView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                // One panel at a time under the input, so that the messages keep their room.
                actionsPanel.setVisibility(View.GONE);
                input.emoticonPickerView.setListenerAndCallback(this::onEmojiClick, this::sendGif);
            }
        });
        initActions();
    }

    /**
     * The "more" panel under the input: album, camera, file and a friend's or a group's card,
     * sending to this chat; calls in a one-to-one chat.
     */
    private void initActions() {
        actionsPanel = input.getRoot().findViewById(R.id.actions_panel);
        actions = MessageTypeList.createDefaultTypes();
        actions.add(new CardAction(R.drawable.ic_friend_card_session, R.string.friend_card, SelectFriendActivity.class, "extra_uid", "1", 18));
        actions.add(new CardAction(R.drawable.ic_group_card_session, R.string.group_card, GroupCardActivity.class, "extra_group_id", "2", 17));
        if (groupId == null && chatItemInfo != null && chatItemInfo.data != null) {
            // A one-to-one chat also calls the friend (bizid), by voice or video.
            int uid = Integer.parseInt(chatItemInfo.data.bizid);
            actions.add(new CallAction(R.drawable.tmd_ic_audio, R.string.audio_call, uid, CallManager.AUDIO));
            actions.add(new CallAction(R.drawable.tmd_ic_video_flag, R.string.video_call, uid, CallManager.VIDEO));
        }
        for (ChatAction action : actions) {
            action.sessionFragment = fragment;
            action.activity = fragment.getActivity();
        }
        actionsPanel.setActions(actions);
        input.buttonMoreFunctionInText.setOnClickListener(v -> {
            boolean show = actionsPanel.getVisibility() != View.VISIBLE;
            actionsPanel.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                input.emoticonPickerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A favourite GIF tapped in the emoji panel goes to the chat, as a reply when one is chosen.
     */
    public void sendGif(GifListResp.GifInfo gif) {
        MessageBase reply = fragment.getReplyMessage();
        new GifSendReq(String.valueOf(gif.id), fragment.getChatId(), reply == null ? null : reply.getExtraInfo())
                .setTag(fragment).post(new SimpleResponseCallback<Boolean>() {
                    @Override
                    public void onFailure(String error) {
                        ToastHelper.showShort(error);
                    }
                });
        input.emoticonPickerView.setVisibility(View.GONE);
        fragment.setReplyMessage(null);
        fragment.showReply(null);
    }

    /**
     * An emoji goes into the text as its tag at the cursor; "/DEL" deletes backwards.
     */
    public void onEmojiClick(String emoji) {
        Editable text = input.editTextMessage.getText();
        int start = Math.max(input.editTextMessage.getSelectionStart(), 0);
        if ("/DEL".equals(emoji)) {
            if (start > 0) {
                text.delete(start - 1, start);
            }
            return;
        }
        text.insert(start, emoji);
    }

    public void send() {
        String text = input.editTextMessage.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (fragment.matchesQuery(text)) {
            if (messageListPresenter != null) {
                messageListPresenter.scrollToBottomDelayed();
            }
        } else {
            ToastHelper.showShort("发送失败，请检查网络");
        }
    }

    /**
     * Clears the text, its mentions and the message replied to.
     */
    public void reset() {
        input.editTextMessage.setText("");
        fragment.setReplyMessage(null);
        fragment.showReply(null);
    }

    /**
     * Mentions the sender of the message: "@nick " goes into the text, marked with the sender's
     * uid.
     */
    public void dispatch(MessageBase message) {
        mention(message.getHint(), message.getSubtitle());
    }

    private void mention(String uid, String nick) {
        String mention = "@" + nick + " ";
        SpannableString span = new SpannableString(mention);
        AtUserForegroundColorSpan at = new AtUserForegroundColorSpan(0xFF4C94FF);
        at.userName = uid;
        span.setSpan(at, 0, mention.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable text = input.editTextMessage.getText();
        text.insert(Math.max(input.editTextMessage.getSelectionStart(), 0), span);
    }

    /**
     * The uids mentioned in the text as it is now, comma separated; null when none.
     */
    public String getUid() {
        Editable text = input.editTextMessage.getText();
        Set<String> uids = new LinkedHashSet<>();
        for (AtUserForegroundColorSpan at : text.getSpans(0, text.length(), AtUserForegroundColorSpan.class)) {
            uids.add(at.userName);
        }
        return uids.isEmpty() ? null : TextUtils.join(",", uids);
    }

    /**
     * Results of the pickers that the "more" panel's actions start come back here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The member picked in AtActivity takes the place of the "@" typed for it.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK && data != null) {
            AtUser user = (AtUser) data.getSerializableExtra("data");
            Editable text = input.editTextMessage.getText();
            if (atPosition < text.length() && text.charAt(atPosition) == '@') {
                text.delete(atPosition, atPosition + 1);
                input.editTextMessage.setSelection(atPosition);
            }
            mention(user.id, user.nick);
        }
        if (actions != null) {
            for (ChatAction action : actions) {
                action.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
