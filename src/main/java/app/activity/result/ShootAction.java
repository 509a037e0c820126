/*
 * Takes a photo with the camera and sends it to a chat. onClick starts the camera through
 * PhotoPickerBuilder with request code 1. onActivityResult handles that code by reading the photo
 * list from the intent, falling back to a static copy held by EasyPhotosDialogActivity when the
 * intent gives none. A fragment with a chat id receives the whole list through uploadPhotos.
 * Otherwise, a GroupSendSessionActivity with a non-empty chat link id receives the first photo as
 * a group image message.
 */
package app.activity.result;

import android.content.Intent;
import android.text.TextUtils;

import app.chat.action.ChatAction;
import app.groupchat.GroupChatFragment;
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity;
import com.oblaria.httpclient.model.request.GroupSendReq;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosDialogActivity;
import com.l3uq7.d9k33.R;

import app.log.AppLogger;

import java.util.ArrayList;

import photopicker.PhotoPickerBuilder;

/**
 * 拍照Action，处理拍照并上传照片
 */
public class ShootAction extends ChatAction {

    public ShootAction() {
        super(R.drawable.ic_shoot_session, com.base.social.R.string.shoot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 🔍 排查拍照BUG：输出回调信息
        AppLogger.info("排查拍照BUG", "========== ShootAction.onActivityResult ==========");
        AppLogger.info("排查拍照BUG", "requestCode: " + requestCode + " (TAKE_PHOTO=1)");
        AppLogger.info("排查拍照BUG", "resultCode: " + resultCode);
        AppLogger.info("排查拍照BUG", "data: " + (data == null ? "null" : "not null"));
        
        // resultCode is only logged. Handling depends on the request code and on whether a photo
        // list can be found, so a result that still yields a list is uploaded whatever its result
        // code.
        if (requestCode == 1) {
            AppLogger.info("排查拍照BUG", "这是拍照请求的回调");
            
            // 🔍 排查拍照BUG：尝试从Intent获取数据，如果失败则从静态变量备份获取
            ArrayList<Photo> resultPhotos = null;
            // resultPhotos stays null when the intent is null or lacks the result extra, and both
            // cases lead to the static fallback below.
            if (data != null) {
                AppLogger.info("排查拍照BUG", "Intent data 不为 null，尝试从Intent获取");
                AppLogger.info("排查拍照BUG", "Intent extras: " + data.getExtras());
                resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // The original-size flag is read only for logging.
                boolean z = data.getBooleanExtra("keyOfEasyPhotosResultSelectedOriginal", false);
                AppLogger.info("排查拍照BUG", "getParcelableArrayListExtra返回: " + (resultPhotos != null ? "ArrayList, size=" + resultPhotos.size() : "null"));
                AppLogger.info("排查拍照BUG", "selectedOriginal: " + z);
                if (resultPhotos != null) {
                    AppLogger.info("排查拍照BUG", "✅ 从Intent成功获取到结果");
                }
            } else {
                AppLogger.error("排查拍照BUG", "❌ Intent data 为 null");
            }
            
            // 🔍 如果Intent数据丢失，尝试从静态变量备份获取（防御性措施）
            if (resultPhotos == null) {
                AppLogger.warn("排查拍照BUG", "⚠️ Intent获取失败，尝试从静态变量备份获取");
                // The static copy is the second source. When it is also null, the method returns
                // without sending anything.
                resultPhotos = EasyPhotosDialogActivity.getStaticPhotos();
                EasyPhotosDialogActivity.getStaticSelectedOriginal();
                if (resultPhotos != null) {
                    AppLogger.info("排查拍照BUG", "✅ 从静态变量备份成功获取到结果: " + resultPhotos.size() + " 张照片");
                    // markStaticConsumed is called only when the backup actually supplied the
                    // list, never when the intent supplied it.
                    EasyPhotosDialogActivity.markStaticConsumed();
                } else {
                    AppLogger.error("排查拍照BUG", "❌ 静态变量备份也没有数据，彻底失败");
                    return;
                }
            }
            
            // Logs the name, path, uri and size of each photo; this is skipped for an empty list.
            if (resultPhotos.size() > 0) {
                AppLogger.info("排查拍照BUG", "resultPhotos详细信息:");
                for (int i = 0; i < resultPhotos.size(); i++) {
                    Photo photo = resultPhotos.get(i);
                    AppLogger.info("排查拍照BUG", "  Photo[" + i + "]:");
                    AppLogger.info("排查拍照BUG", "    name: " + photo.name);
                    AppLogger.info("排查拍照BUG", "    path: " + photo.path);
                    AppLogger.info("排查拍照BUG", "    uri: " + photo.uri);
                    AppLogger.info("排查拍照BUG", "    size: " + photo.size);
                }
            }
            
            AppLogger.log(String.valueOf(resultPhotos));

            // From here the list is non-null. An empty list ends handling, which also keeps the
            // get(0) below in range.
            if (resultPhotos.size() == 0) {
                AppLogger.error("排查拍照BUG", "❌ resultPhotos 为空，无法上传图片");
                return;
            }

            // Only this first photo is used by the group-send path and the logs; the fragment path
            // uploads the full list.
            Photo photo = resultPhotos.get(0);
            AppLogger.info("排查拍照BUG", "准备上传图片: " + photo.path);

            // 上传图片
            // 优先使用sessionFragment，其次使用activity
            if (sessionFragment != null && sessionFragment.getChatId() != null) {
                // 来自Fragment（普通聊天或群聊）
                boolean isGroup = sessionFragment instanceof GroupChatFragment;
                // The group flag comes from the fragment's type at result time rather than from a
                // stored field, so a GroupChatFragment yields true and any other fragment false.
                AppLogger.info("排查拍照BUG", "从Fragment上传");
                AppLogger.info("排查拍照BUG", "  chatLinkId: " + sessionFragment.getChatId());
                AppLogger.info("排查拍照BUG", "  isGroup: " + isGroup);
                AppLogger.info("排查拍照BUG", "  resultPhotos.size: " + resultPhotos.size());
                getMessageSender().uploadPhotos(
                        sessionFragment.getChatId(),
                        resultPhotos,
                        sessionFragment.getReplyMessage(),
                        isGroup
                );
                AppLogger.info("排查拍照BUG", "✅ 已调用uploadImgOrVideoNoMerge");
            } else if (activity != null) {
                // 来自Activity
                AppLogger.info("排查拍照BUG", "从Activity上传");
                // Group-send requires both the activity type and a non-empty chat link id. Failing
                // either only logs a warning with the activity's class name.
                if (activity instanceof GroupSendSessionActivity
                        && !TextUtils.isEmpty(((GroupSendSessionActivity) activity).getChatLinkId())) {
                    // 群发图片消息
                    String chatLinkId = ((GroupSendSessionActivity)activity).getChatLinkId();
                    String uids = ((GroupSendSessionActivity)activity).getUids();
                    // With three photos in the list, only the first path is sent, as one message
                    // with the image content type and no reply.
                    Boolean isGroup = ((GroupSendSessionActivity)activity).isGroup();
                    AppLogger.info("排查拍照BUG", "  chatlinkid: " + chatLinkId);
                    AppLogger.info("排查拍照BUG", "  uids: " + uids);
                    AppLogger.info("排查拍照BUG", "  isGroup: " + isGroup);
                    AppLogger.info("排查拍照BUG", "  photo.path: " + photo.path);
                    // 群发不用回复
                    // 群发图片
                    getMessageSender().sendGroupMessage(chatLinkId, uids, null, photo.path, GroupSendReq.CONTENT_TYPE_IMG, isGroup);
                    AppLogger.info("排查拍照BUG", "✅ 已调用uploadGroupSend");
                } else {
                    AppLogger.warn("排查拍照BUG", "⚠️ Activity不是GroupSendSessionActivity或chatlinkid为空");
                    if (activity != null) {
                        AppLogger.warn("排查拍照BUG", "  Activity类型: " + activity.getClass().getName());
                    }
                }
            } else {
                // Reached when activity is null and there is no fragment with a chat id; nothing
                // is sent.
                AppLogger.error("排查拍照BUG", "❌ fragment和activity都为null，无法上传");
            }
            AppLogger.info("排查拍照BUG", "========== ShootAction.onActivityResult 结束 ==========");
        } else {
            // Other request codes are only logged here.
            AppLogger.info("排查拍照BUG", "不是拍照请求，requestCode: " + requestCode);

        }
    }

    @Override
    public void onClick() {
        AppLogger.info("排查拍照BUG", "========== ShootAction.onClick 开始 ==========");
        AppLogger.info("排查崩溃问题", "========== ShootAction 启动拍照 ==========");
        AppLogger.info("排查崩溃问题", "准备调用TmdEasyPhotos.createCamera");
        // 优先从Fragment启动拍照，其次使用Activity
        if (sessionFragment != null) {
            AppLogger.info("排查拍照BUG", "从Fragment启动拍照");
            AppLogger.info("排查拍照BUG", "Fragment: " + sessionFragment.getClass().getName());
            AppLogger.info("排查拍照BUG", "RequestCode: 1");
            AppLogger.info("排查崩溃问题", "启动参数: onlyStartCamera=true");
            // Passes true as the camera flag and request code 1, which onActivityResult matches.
            // The fragment takes precedence over the activity, and with neither set no camera
            // starts.
            PhotoPickerBuilder.cameraFromFragment(sessionFragment, true).setFileProviderAuthority("com.wxakt.kd20.fileprovider").start(1);
            AppLogger.info("排查拍照BUG", "已调用TmdEasyPhotos.start()");
            AppLogger.info("排查崩溃问题", "✅ 已调用start，应该会设置Setting.onlyStartCamera=true");
        } else if (activity != null) {
            AppLogger.info("排查拍照BUG", "从Activity启动拍照");
            AppLogger.info("排查拍照BUG", "Activity: " + activity.getClass().getName());
            AppLogger.info("排查拍照BUG", "RequestCode: 1");
            AppLogger.info("排查崩溃问题", "启动参数: onlyStartCamera=true");
            PhotoPickerBuilder.cameraFromActivity(activity, true).setFileProviderAuthority("com.wxakt.kd20.fileprovider").start(1);
            AppLogger.info("排查拍照BUG", "已调用TmdEasyPhotos.start()");
            AppLogger.info("排查崩溃问题", "✅ 已调用start，应该会设置Setting.onlyStartCamera=true");
        }
        AppLogger.info("排查拍照BUG", "========== ShootAction.onClick 结束 ==========");
    }
}
