/*
 * Lets a chat user pick a file and send it. A click asks for storage read and write permissions, a
 * full grant opens the file picker, and the picker's result arrives in onActivityResult, which
 * uploads the chosen path. Each step works from whichever of sessionFragment or activity is set,
 * and the fragment always takes precedence. From a fragment, the file goes to that chat through
 * uploadFile; from an activity, it goes out as a group-send file message, but only from a
 * GroupSendSessionActivity with a non-empty chat link id.
 */
package app.activity.result;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.chat.action.ChatAction;
import app.groupchat.GroupChatFragment;
import com.base.chat.feature.home.groupsend.session.GroupSendSessionActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.oblaria.httpclient.model.request.GroupSendReq;
import com.l3uq7.d9k33.R;

import helper.FilePicker;

import java.util.List;

import permission.PermissionRequest;

import perms.Permissions;

/**
 * 文件操作Action：申请权限、选择文件并上传
 */
public class FileAction extends ChatAction {

    // 是否是群聊（用于上传时传参）
    public boolean isGroupChat = true;

    public FileAction() {
        super(R.drawable.ic_file_session, com.base.social.R.string.file);
    }

    @Override
    public void onClick() {
        Log.d("FileAction", "onClick: FileAction被点击");
        Log.d("FileAction", "onClick: fragment=" + sessionFragment + ", activity=" + activity);
        if (sessionFragment != null) {
            // Only the fragment path updates the flag. With just an activity it keeps its previous
            // value, which starts as true, and the activity upload path never reads it.
            isGroupChat = sessionFragment instanceof GroupChatFragment;
            requestStoragePermissions(getFragmentPermissionRequest(sessionFragment));
        } else if (activity != null) {
            requestStoragePermissions(getContextPermissionRequest(activity));
        }
    }

    public final PermissionRequest getContextPermissionRequest(Context context) {
        return PermissionRequest.fromContext(context);
    }

    public final PermissionRequest getFragmentPermissionRequest(Fragment fragment) {
        return PermissionRequest.fromFragment(fragment);
    }

    /**
     * Callback for the permission request. Any denied permission, even with others granted, shows
     * a toast and stops the flow, so the picker opens only when the deny list is empty.
     */
    private void onPermissionResult(List<String> granted, List<String> deny) {
        if (deny.isEmpty()) {
            launchFilePicker();
        } else {
            ToastUtils.showShort("部分权限被拒绝");
        }
    }

    public final void requestStoragePermissions(PermissionRequest request) {
        request.permission(Permissions.getReadPermission())
                .permission(Permissions.getWritePermission())
                .request(this::onPermissionResult);
    }

    public final void launchFilePicker() {
        if (sessionFragment != null) {
            // Recomputed here because this method runs from the permission callback, so the flag
            // reflects the fragment at the moment the picker opens.
            isGroupChat = sessionFragment instanceof GroupChatFragment;
            FilePicker.openFromFragment(sessionFragment);
        } else if (activity != null) {
            FilePicker.openFromActivity(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("FileAction", "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
        // 处理文件选择回调
        if (requestCode == FilePicker.REQUEST_CODE) {
            Log.d("FileAction", "onActivityResult: 收到文件选择结果");
            // Results with any other request code are ignored. A null path from getResultPath ends
            // handling with only a warning log.
            String selectedFilePath = FilePicker.getResultPath(requestCode, resultCode, data);
            Log.d("FileAction", "onActivityResult: 选择的文件路径=" + selectedFilePath);
            if (selectedFilePath != null) {
                String filePath = selectedFilePath;
                // 上传文件
                if (sessionFragment != null) {
                    Log.d("FileAction", "onActivityResult: 开始上传文件(Fragment)");
                    // 来自Fragment
                    getMessageSender().uploadFile(
                            sessionFragment.getChatId(),
                            filePath,
                            sessionFragment.getReplyMessage(),
                            isGroupChat
                    );
                } else if (activity != null) {
                    // 来自Activity
                    if (activity instanceof GroupSendSessionActivity
                            && !TextUtils.isEmpty(((GroupSendSessionActivity) activity).getChatLinkId())) {
                        Log.d("FileAction", "onActivityResult: 开始上传文件(GroupSendSessionActivity)");
                        String chatLinkId = ((GroupSendSessionActivity) activity).getChatLinkId();
                        String uids = ((GroupSendSessionActivity) activity).getUids();
                        // Group-send passes null where the fragment path passes the reply message,
                        // and sets the content type to file.
                        Boolean isGroup = ((GroupSendSessionActivity) activity).isGroup();
                        // 群发不用回复
                        // 群发文件
                        getMessageSender().sendGroupMessage(chatLinkId, uids, null, filePath, GroupSendReq.CONTENT_TYPE_FILE, isGroup);
                    } else {
                        Log.w("FileAction", "onActivityResult: activity不是GroupSendSessionActivity或chatlinkid为空");
                    }
                }
            } else {
                Log.w("FileAction", "onActivityResult: 文件路径为null，可能用户取消选择或没有权限");
            }
        }
    }
}
