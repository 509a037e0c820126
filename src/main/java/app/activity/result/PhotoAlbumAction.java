/*
 * Picks photos from the album and sends them to a chat. A click opens the picker with request code
 * 2, and the result returns to onActivityResult. That method reads the chosen photos, an optional
 * text and a merge flag from the intent and hands them to sendPhotos. sendPhotos prefers a
 * fragment with a chat id, using uploadPhotos, or sendMediaMessage with the text when merging.
 * Otherwise it falls back to a GroupSendSessionActivity and sends each item as its own group
 * message. isGroupChat carries the fragment's chat type from the launch to the upload.
 */
package app.activity.result;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.chat.action.ChatAction;
import app.groupchat.GroupChatFragment;
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity;
import com.oblaria.httpclient.model.request.GroupSendReq;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.l3uq7.d9k33.R;

import app.log.AppLogger;

import imageloader.AlbumImageLoader;

import java.util.ArrayList;

import app.utils.MediaTypeUtils;

import photopicker.PhotoPickerBuilder;


/**
 * 从相册选择照片Action，处理相册选择并上传图片或视频
 */
public class PhotoAlbumAction extends ChatAction {

    // 是否是群聊（用于上传时传参）
    public boolean isGroupChat = true;

    public PhotoAlbumAction() {
        super(R.drawable.ic_photo_album_session, com.base.social.R.string.photo_album);
    }

    @Override
    public void onClick() {
        // Picker setup runs directly in the click handler, on the main thread.
        launchPhotoPicker();
    }

    private void launchPhotoPicker() {
        // Results come back through onActivityResult with request code 2.
        // 优先使用sessionFragment，其次使用activity
        if (sessionFragment != null) {
            isGroupChat = sessionFragment instanceof GroupChatFragment;
            // The fragment picker allows up to 9 items and the activity picker only 1. Both hide
            // videos and GIFs, and both compress and rotate the result.
            PhotoPickerBuilder.albumFromFragment(sessionFragment, false, false, AlbumImageLoader.getInstance()).setFileProviderAuthority("com.wxakt.kd20.fileprovider").setShowVideo(false).setGif(false).setMaxCount(9).setCompress(true).setRotate(true).start(2);
        } else if (activity != null) {
            PhotoPickerBuilder.albumFromActivity(activity, false, false, AlbumImageLoader.getInstance()).setFileProviderAuthority("com.wxakt.kd20.fileprovider").setShowVideo(false).setGif(false).setMaxCount(1).setCompress(true).setRotate(true).start(2);
        }
    }

    /**
     * Sends a ready list as one merged message with empty text. On the group-send path, the text
     * and merge flag are not used.
     */
    public final void sendPhotoBatch(ArrayList<Photo> resultPhotos) {
        sendPhotos(resultPhotos, "", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // Without an intent there is nothing to read. When the merge extra is absent it
            // defaults to false, so the photos go through uploadPhotos.
            if (data == null) {
                return;
            }
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
            String msgText = data.getStringExtra("key_msg_text");
            boolean isMerge = data.getBooleanExtra("key_is_msg_merge", false);

            AppLogger.log(String.valueOf(resultPhotos));

            sendPhotos(resultPhotos, msgText, isMerge);
        }
    }

    public final void sendPhotos(ArrayList<Photo> resultPhotos, String msgText, boolean isMerge) {
        // Null or empty lists send nothing.
        if (resultPhotos == null || resultPhotos.size() == 0) {
            return;
        }

        // A fragment whose chat id is null does not stop the method; control falls to the activity
        // branch when an activity is set.
        String chatLinkId;
        String uids;
        Boolean isGroup;
        // 上传图片
        if (sessionFragment != null && sessionFragment.getChatId() != null) {
            // 来自Fragment（普通聊天或群聊）
            if (!isMerge) {
                getMessageSender().uploadPhotos(
                        sessionFragment.getChatId(),
                        resultPhotos,
                        sessionFragment.getReplyMessage(),
                        isGroupChat
                );
            } else {
                getMessageSender().sendMediaMessage(
                        sessionFragment.getChatId(),
                        resultPhotos,
                        msgText,
                        sessionFragment.getReplyMessage(),
                        isGroupChat
                );
            }
        } else if (activity != null) {
            // 来自Activity（可能是群发页面或其他页面）
            if (activity instanceof GroupSendSessionActivity) {
                chatLinkId = ((GroupSendSessionActivity)activity).getChatLinkId();
                // An empty chat link id aborts the whole batch before any message is sent.
                if(TextUtils.isEmpty(chatLinkId)) {
                    return;
                }
                // 群发图片消息
                uids = ((GroupSendSessionActivity)activity).getUids();
                isGroup = ((GroupSendSessionActivity)activity).isGroup();
                // 群发不用回复
                // 群发图片
                for (Photo photo : resultPhotos) {
                    // One upload per item. Anything that is neither an image nor a GIF by path
                    // is sent as video.
                    if(MediaTypeUtils.isImage(photo.path) ||
                            MediaTypeUtils.isGif(photo.path)) {
                        // Each item is classified by its path. For example, three selected images
                        // give three sendGroupMessage calls with the image type; any item that is
                        // neither image nor GIF goes out as video.
                        getMessageSender().sendGroupMessage(chatLinkId, uids, null, photo.path, GroupSendReq.CONTENT_TYPE_IMG, isGroup);
                    } else {
                        getMessageSender().sendGroupMessage(chatLinkId, uids, null, photo.path, GroupSendReq.CONTENT_TYPE_VIDEO, isGroup);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
