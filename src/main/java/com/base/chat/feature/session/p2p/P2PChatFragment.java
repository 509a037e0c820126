/*
 * Fragment for a one-to-one chat. newInstance stores the chat link id in the arguments, where
 * getChatId reads it; getGroupId returns null so the shared GroupPresenter runs with no group.
 * onActivityCreated creates that presenter, wires it to the chat's refresh listener and starts it;
 * onStart and onDestroyView pass their events on to it. resetUI creates a new ChatPresenter and
 * links it both ways with the message presenter. matchesQuery sends the typed text as a packet
 * through ImClient.
 */
package com.base.chat.feature.session.p2p;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oblaria.imclient.model.body.wx.WxGroupChatReq;

import app.chat.ChatPresenter;
import app.groupchat2.GroupPresenter;
import app.utils.StringHelper;
import chat.session.SessionBaseFragment;
import im.ImClient;
import packet.Packet;
import app.packet.PacketFactory;

/**
 * The one-to-one chat: the chat's messages (GroupPresenter without a group) and the input bar.
 */
public class P2PChatFragment extends SessionBaseFragment {

    /**
     * Created in onActivityCreated; onStart and onDestroyView use it without a null check, so they
     * depend on that method having run first.
     */
    public GroupPresenter sessionPresenter;
    /**
     * Null until resetUI runs, which is why onActivityResult and onDestroyView check it;
     * matchesQuery expects resetUI to have run before a send succeeds.
     */
    public ChatPresenter chatPresenter;

    public static P2PChatFragment newInstance(String chatLinkId) {
        P2PChatFragment fragment = new P2PChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("chatLinkId", chatLinkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getChatId() {
        return getArguments().getString("chatLinkId");
    }

    @Override
    public String getGroupId() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sessionPresenter = new GroupPresenter(this);
        getChatHelper().setOnRefreshListener(sessionPresenter::refresh);
        sessionPresenter.start();
    }

    /**
     * Results of the pickers that the "more" panel's actions start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chatPresenter != null) {
            chatPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        sessionPresenter.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sessionPresenter.detach();
        if (chatPresenter != null) {
            chatPresenter.reset();
        }
    }

    @Override
    public void resetUI() {
        // Each call replaces any earlier presenter with a new one built from the current chat item
        // info and a null second argument.
        chatPresenter = new ChatPresenter(this, null, getChatItemInfo());
        // The link runs both ways: this presenter knows the message list, and the message list
        // knows this presenter.
        chatPresenter.setMessageListPresenter(getMessagePresenter());
        getMessagePresenter().setChatPresenter(chatPresenter);
    }

    @Override
    public boolean matchesQuery(String text) {
        // With a reply message set, its extra info goes out as the reply id; otherwise the reply
        // id is null.
        String replyId = getReplyMessage() == null ? null : getReplyMessage().getExtraInfo();
        // The text is encoded with StringHelper.encode before it goes into the request, together
        // with this chat's link id and a null third argument.
        Packet packet = PacketFactory.create(new WxGroupChatReq(StringHelper.encode(text), getChatId(), null, replyId));
        boolean sent = ImClient.getInstance().send(packet);
        // The presenter is reset only when ImClient accepts the packet; after a failed send its
        // state is left as it was.
        if (sent) {
            chatPresenter.reset();
        }
        return sent;
    }
}
