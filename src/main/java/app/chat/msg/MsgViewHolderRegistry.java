/*
 * Maps each kind of chat message to the view-holder class that renders it, and turns a message
 * into the integer row type the list uses. A static block fills one shared map when the class
 * loads. getMessageType reads the message's status and falls back to the unknown kind when the
 * status is null or has no registered holder. It then returns that kind's integer value. Every row
 * inflates the same item layout, so the holder class, not the layout, is what differs per kind.
 */
package app.chat.msg;

import com.base.chat.feature.session.common.adapter.viewholder.MsgAudioViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgCallViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgCardViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgFileViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgImageMixVideoTxtViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgJoinGroupApplyViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgPictureViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgTempViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgTextViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgTipViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgUnknownViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.MsgVideoViewHolder;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.l3uq7.d9k33.R;

import app.message.MessageType;
import wxfriend.MessageBase;

import java.util.HashMap;

public class MsgViewHolderRegistry {

    public static int getItemLayout() {
        return R.layout.message_item;
    }

    /**
     * Filled once in the static block below. Its key set decides which kinds get their own row
     * type. The map is public and getViewHolderMap returns this same reference, so entries added
     * elsewhere also change what getMessageType accepts.
     */
    public static final HashMap<MessageType, Class<? extends MsgBaseViewHolder>> viewHolderMap = new HashMap<>();

    public static HashMap<MessageType, Class<? extends MsgBaseViewHolder>> getViewHolderMap() {
        return viewHolderMap;
    }
    static {
        viewHolderMap.put(MessageType.unknown, MsgUnknownViewHolder.class);
        viewHolderMap.put(MessageType.text, MsgTextViewHolder.class);
        viewHolderMap.put(MessageType.tip, MsgTipViewHolder.class);
        // Still images and GIFs share one holder class, but they keep separate keys and so get
        // separate integer values from getMessageType.
        viewHolderMap.put(MessageType.image, MsgPictureViewHolder.class);
        viewHolderMap.put(MessageType.gif, MsgPictureViewHolder.class);
        viewHolderMap.put(MessageType.video, MsgVideoViewHolder.class);
        viewHolderMap.put(MessageType.file, MsgFileViewHolder.class);
        viewHolderMap.put(MessageType.card, MsgCardViewHolder.class);
        viewHolderMap.put(MessageType.call, MsgCallViewHolder.class);
        viewHolderMap.put(MessageType.audio, MsgAudioViewHolder.class);
        viewHolderMap.put(MessageType.imageMixVideoTxt, MsgImageMixVideoTxtViewHolder.class); // 图文混排
        viewHolderMap.put(MessageType.joinGroupApply, MsgJoinGroupApplyViewHolder.class); //加入群
        viewHolderMap.put(MessageType.template, MsgTempViewHolder.class); //模板

    }

    /**
     * msg must be non-null, because getStatus is called on it directly. An unregistered kind is
     * replaced before getValue is called, so the result is the value of a registered kind as long
     * as unknown itself stays in the map.
     */
    public static int getMessageType(MessageBase msg){
        MessageType messageType = msg.getStatus();
        if (messageType == null){
            messageType = MessageType.unknown;
        }
        Class<? extends MsgBaseViewHolder> holderClazz = viewHolderMap.get(messageType);

        // 未注册的类型按 unknown 处理
        if(holderClazz == null){
            messageType = MessageType.unknown;
        }

        return messageType.getValue();
    }

}
