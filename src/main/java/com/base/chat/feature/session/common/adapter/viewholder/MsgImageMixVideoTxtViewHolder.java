/*
 * Renders a chat message whose payload is a list of images or videos plus optional text. Binding
 * reads the payload, logs a debug dump when any file lacks a url or cover url, renders the text,
 * toggles the send indicator and hands the file list to the mixed layout. That layout receives
 * this holder, so it can ask it for the per-item listeners. inflateContent must run before
 * bindContent, which uses the views it finds. The info field set during binding is read later by
 * the content click listener.
 */
package com.base.chat.feature.session.common.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.chat.feature.session.common.adapter.MsgAdapter;
import com.base.chat.feature.session.common.adapter.viewholder.base.MsgBaseViewHolder;
import com.base.chat.widget.msg.ImageVideoTxtLayout2;
import com.oblaria.httpclient.model.response.MediaInfo;
import com.chad.library.adapter.base.BaseViewHolder;
import com.l3uq7.d9k33.R;

import app.json.JsonUtil;
import app.common2.MsgTextRenderer;
import app.http3.HttpSettings;
import app.click.SafeClickListener;
import app.log.AppLogger;
import wxfriend.MessageBase;

public class MsgImageMixVideoTxtViewHolder extends MsgBaseViewHolder {
    private TextView msgContentTv;
    private ImageVideoTxtLayout2 item_ivt;
    private ImageView sendFileIv;
    private MediaInfo info;

    public MsgImageMixVideoTxtViewHolder(MsgAdapter msgAdapter) {
        super(msgAdapter);

  }

  @Override
  public void bindContent(BaseViewHolder helper) {
        try {
        // A payload that is not a MediaInfo makes this cast throw, and the catch below swallows
        // it, so nothing is bound.
        info = (MediaInfo) getMessage().getPayload();
        MessageBase message = getMessage();
        if (message != null && info != null && info.fileList != null) {
          //打印出消息数组中有没空的图片。
          boolean isContanData = false;
          // Stops at the first file missing either its url or its coverurl, because one such file
          // is enough to trigger the log.
          for (int i = 0; i < info.fileList.size(); i++) {
            if (TextUtils.isEmpty(info.fileList.get(i).url) || TextUtils.isEmpty(info.fileList.get(i).coverurl)) {
              isContanData = true;
              break;
            }
          }

          if (isContanData) {
            AppLogger.d("多图消息里有空的图片" + "\n" + HttpSettings.getCurrUserNick() + "\n" + JsonUtil.toJson(getMessage()));
          }
        }
        // A null payload leaves every view as it was.
        if (info == null) {
          return;
        }

        MsgTextRenderer.renderText(getMessage(), msgContentTv, info.text, 0, "chat_session", ((MsgAdapter)getAdapter()).mGroupInfo);
        msgContentTv.setVisibility(TextUtils.isEmpty(info.text) ? View.GONE : View.VISIBLE);
        // Shown only while the message is loading and the payload is marked as not yet sent; a
        // loading message with isLocalUnSended false hides it.
        sendFileIv.setVisibility(getMessage().isLoading() && info.isLocalUnSended ? View.VISIBLE : View.GONE);
        item_ivt.setData(this, getAdapter(), getMessage(), info.fileList, info.isLocalUnSended);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int contentResId() {
    return R.layout.tmd_msg_item_image_mix_video_txt;
    }

    @Override
    public void inflateContent() {
    item_ivt = findViewById(R.id.item_ivt);
    msgContentTv = findViewById(com.base.social.R.id.tv_message);
        sendFileIv = findViewById(R.id.send_file_iv);
  }

    @Override
    public boolean isShowContentBg() {
        return true;
    }

    public View.OnClickListener onChildItemClick(boolean itemVideo, MediaInfo.FileListBean fileBean) {
        // The message is captured when the listener is built, so a click acts on that message even
        // if the holder is bound again later.
        final MessageBase message = getMessage();
        return new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A revoked message never opens the viewer: it shows the retry/delete dialog if it
                // is still loading, and otherwise does nothing.
                if (message.isRevoked()){
                    if (message.isLoading()){
                        showRetryDeleteDialog(v, message);
                    }
                    return;
                }
                openWatchImageActivity(v, getAdapter(), message, fileBean.url);
            }
        };
    }

    public View.OnLongClickListener onChildItemLongClick() {
        final MessageBase message = getMessage();
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Dispatches only when the extra info is non-empty and not the literal text
                // "null", yet it returns true either way, so the long press is always consumed.
                if (!(TextUtils.isEmpty(message.getExtraInfo()) || "null".equals(message.getExtraInfo()))) {
                    dispatchLongClick(v);
                }
                return true;
            }
        };
    }

  @Override
  public View.OnClickListener onContentClick() {
    final MessageBase message = getMessage();
    return new SafeClickListener() {

      @Override
      public void onSafeClick(View v) {
        try {
          if (info == null) return;
          // Only a message that is both loading and revoked reacts; every other click does nothing
          // here.
          if (message.isLoading() && message.isRevoked()){
            showRetryDeleteDialog(v, message);
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    };
    }
}
