/*
 * Reports screenshots taken in a chat to the server. startScreenshot sets a listener on the shared
 * StoragePermissionHelper and starts observing. Each callback runs sendScreenshot, which posts a
 * ScreenshotReq for the current group or one-to-one chat. cancelScreenshot stops the observing.
 */
package app.chat.group;

import com.oblaria.httpclient.model.request.ScreenshotReq;

import conversation.ChatType;

import app.http2.SimpleResponseCallback;

import app.storage.StoragePermissionHelper;

public class GroupScreenshotPresenter extends GroupPresenterBase {

    public GroupScreenshotPresenter(GroupChatView view) {
        super(new GroupDataSourceImpl(), view, false);
    }

    public void onResume() {
    }


    /**
     * The runnable goes to the shared helper's storage permission request; this method starts no
     * thread itself.
     */
    public static void runOnWorker(Runnable runnable) {
        StoragePermissionHelper helper = StoragePermissionHelper.getInstance();
        helper.requestStoragePermission(runnable);
    }

    public void startScreenshot() {
        // The listener is set before observing starts, so it is already in place when observing
        // begins.
        StoragePermissionHelper.getInstance().setListener(s -> sendScreenshot(s));
        StoragePermissionHelper.getInstance().startObserving();
    }

    public final void sendScreenshot(String fileName) {
        // type and id stay null unless the view exists and the chat is GROUP or P2P; a group g1
        // gives ScreenshotReq("2", "g1"), a peer p1 gives ScreenshotReq("1", "p1").
        String type = null;
        String id = null;
        if (getView() != null) {
            ChatType chatType = getView().getChatType();
            if (chatType == ChatType.GROUP) {
                id = getView().getGroupId();
                type = "2";
            } else if (chatType == ChatType.P2P) {
                id = getView().getPeerId();
                type = "1";
            }
        }
        // Nothing is posted for other chat types, a missing view or a null id; the request is
        // tagged with this presenter and answered into a plain SimpleResponseCallback.
        if (type != null && id != null) {
            new ScreenshotReq(type, id).setTag(this).post(new SimpleResponseCallback<>());
        }
    }

    public void cancelScreenshot() {
        StoragePermissionHelper.getInstance().stopObserving();
    }

}
