/*
 * Binds pinned messages (WxTopMsgGetResp.DataBean) into msg_top_item rows: a delete tick, an audio
 * icon and a line of text. The public isEditMode flag is read only while a row is bound, so rows
 * already on screen change only when they are bound again. describe turns one message into its
 * line of text; it is static and needs no adapter instance.
 */
package com.base.chat.feature.session.group.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.l3uq7.d9k33.R;
import com.oblaria.imclient.model.body.wx.WxTopMsgGetResp;

/**
 * The rows of the pinned messages sheet: what each pinned message shows, and in edit mode a tick
 * that follows the row's isSelectDelete.
 */
public class MsgTopAdapter extends BaseQuickAdapter<WxTopMsgGetResp.DataBean, BaseViewHolder> {

    /**
     * Read in convert for each row; after toggling it, the adapter has to be notified so rows
     * already shown pick up the new visibility.
     */
    public boolean isEditMode = false;

    public MsgTopAdapter() {
        super(R.layout.msg_top_item);
    }

    @Override
    public void convert(BaseViewHolder helper, WxTopMsgGetResp.DataBean item) {
        View check = helper.getView(R.id.chatTopDeleteCheck);
        check.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // The selected state follows isSelectDelete even while the tick is hidden, so rows show
        // the right tick as soon as edit mode is on and they rebind.
        check.setSelected(item.isSelectDelete);
        // Only audio messages get the icon, shown next to the "[语音]" label from describe.
        boolean audio = item.msgtype == WxTopMsgGetResp.TOP_MSG_TYPE_AUDIO;
        helper.getView(R.id.audioImageView).setVisibility(audio ? View.VISIBLE : View.GONE);
        TextView content = helper.getView(R.id.chatTopContent);
        content.setText(describe(item));
    }

    /**
     * Text and links show as they are; media show as a label.
     */
    public static String describe(WxTopMsgGetResp.DataBean item) {
        switch (item.msgtype) {
            case WxTopMsgGetResp.TOP_MSG_TYPE_TEXT:
            case WxTopMsgGetResp.TOP_MSG_TYPE_LINK:
                return item.msgcontent;
            case WxTopMsgGetResp.TOP_MSG_TYPE_FILE:
                return "[文件]";
            case WxTopMsgGetResp.TOP_MSG_TYPE_AUDIO:
                return "[语音]";
            case WxTopMsgGetResp.TOP_MSG_TYPE_VIDEO:
                return "[视频]";
            case WxTopMsgGetResp.TOP_MSG_TYPE_GIF:
                return "[GIF]";
            // Every msgtype not listed above, unknown values included, gets the image label.
            default:
                return "[图片]";
        }
    }
}
