/*
 * Shows a file message in the shared file layout, with its file name as the title and its
 * formatted size as the subtitle. A tap passes the file to FileDownloadHelper, which opens it or
 * asks to download it. A payload that is not InnerMsgFile shows blank text and does nothing when
 * tapped.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;
import com.oblaria.imclient.model.body.wx.msg.InnerMsgFile;

import app.common2.FileDownloadHelper;
import app.common2.FileSizeFormatter;

/**
 * A file: its name and size.
 */
public class MsgFileViewHolder extends MsgBaseViewHolder {
    public TextView nameTv;
    public TextView sizeTv;

    public MsgFileViewHolder(MsgAdapter adapter) {
        super(adapter);
    }

    @Override
    public int contentResId() {
        return R.layout.tmd_msg_item_file;
    }

    @Override
    public void inflateContent() {
        nameTv = findViewById(R.id.msg_item_title);
        sizeTv = findViewById(R.id.msg_item_subtitle);
    }

    @Override
    public void bindContent(BaseViewHolder helper) {
        Object payload = getMessage().getPayload();
        // null stands for any payload that is not a file; both text views are then left empty.
        InnerMsgFile file = payload instanceof InnerMsgFile ? (InnerMsgFile) payload : null;
        nameTv.setText(file == null ? "" : file.filename);
        sizeTv.setText(file == null ? "" : FileSizeFormatter.formatSize(file.size));
    }

    /**
     * Opens the file when it was downloaded, else offers to download it; not while it is unsent.
     */
    @Override
    public View.OnClickListener onContentClick() {
        final Object payload = getMessage().getPayload();
        // isRevoked is this code's unsent flag, read at bind time. A row that later becomes sent
        // gets a new listener only when it is rebound.
        final boolean unsent = getMessage().isRevoked();
        return v -> {
            if (payload instanceof InnerMsgFile && !unsent) {
                // The helper receives the tapped view, the hosting activity and the file payload.
                FileDownloadHelper.INSTANCE.openOrConfirmDownload(v, getActivity(), (InnerMsgFile) payload);
            }
        };
    }
}
