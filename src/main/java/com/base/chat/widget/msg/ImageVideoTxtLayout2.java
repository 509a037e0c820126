package com.base.chat.widget.msg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.MsgImageMixVideoTxtViewHolder;
import com.oblaria.httpclient.model.response.MediaInfo;

import java.util.List;

import app.binding.ItemImageVideoBinding;
import wxfriend.MessageBase;

/**
 * The pictures and videos of a mixed message in a grid of up to three columns. Each cell shows its
 * picture or video cover, the upload progress while it is sent, and the failed mark.
 */
public class ImageVideoTxtLayout2 extends GridLayout {

    public ImageVideoTxtLayout2(Context context) {
        this(context, null);
    }

    public ImageVideoTxtLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(MsgImageMixVideoTxtViewHolder holder, MsgAdapter adapter, MessageBase message,
                        List<MediaInfo.FileListBean> files, boolean isLocalUnSended) {
        removeAllViews();
        if (files == null) {
            return;
        }
        setColumnCount(files.size() == 1 ? 1 : files.size() == 2 || files.size() == 4 ? 2 : 3);
        for (MediaInfo.FileListBean file : files) {
            ItemImageVideoBinding item = ItemImageVideoBinding.inflate(LayoutInflater.from(getContext()), this, false);
            // contenttype 5 is a video: its cover with the play mark.
            boolean video = file.contenttype == 5;
            item.mediaImage.loadImage(video && file.coverurl != null ? file.coverurl : file.url);
            item.sourceIcon.setVisibility(video ? View.VISIBLE : View.GONE);
            item.uploadStatusLayout.setProgress(isLocalUnSended && file.uploadStatus == 1, file.progress);
            item.deleteIcon.setVisibility(file.uploadStatus == 2 ? View.VISIBLE : View.GONE);
            item.getRoot().setOnClickListener(holder.onChildItemClick(video, file));
            item.getRoot().setOnLongClickListener(holder.onChildItemLongClick());
            addView(item.getRoot());
        }
    }
}
