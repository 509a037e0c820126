/*
 * Reacts on the main thread to three EventBus events for a group chat fragment and pushes the
 * results into its view. A join approval sets the muted state on the view's GroupView helper, a
 * file download event refreshes the file list, and a link event marked for the chat session opens
 * a link dialog. No method here touches the model.
 */
package app.chat.group;

import android.os.Bundle;
import android.text.TextUtils;

import chatevent.FileDownloadEvent;
import app.model.pair.ItemInfo;
import app.model.pair.StringPair;

import dialog.MsgLinkDialogFragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class GroupJoinPresenter extends GroupPresenterBaseImpl {

    public GroupJoinPresenter(GroupFragmentView view) {
        // includeChild is passed as true to BasePresenter, unlike in the screenshot presenter.
        super(new GroupDataSourceDefault(), view, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAgreeJoinGroupEvent(ItemInfo item) {
        // item.text carries the applicant's uid and item.checked whether he was let in; a null id is
        // ignored.
        String groupId = item.text;
        boolean checked = item.checked;
        if (groupId == null) return;
        if (getView() != null) {
            // The checked flag becomes the muted value, so an approved item with text u1 ends up
            // as setMuted("u1", true).
            getView().getChatHelper().setMuted(groupId, checked);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDownloadEvent(FileDownloadEvent event) {
        if (event == null) return;
        // Any non-null download event refreshes the whole list; the event's own fields are not
        // read.
        if (getView() != null) getView().refreshFileList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgLinkEvent(StringPair event) {
        String url = event.first;
        // Both a non-empty url and a second value equal to chat_session are needed; any other
        // event of this type is ignored here.
        if (!TextUtils.isEmpty(url) && "chat_session".equals(event.second)) {
            MsgLinkDialogFragment dialog = new MsgLinkDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            dialog.setArguments(bundle);
            // The link goes into the dialog's arguments under the key url, and the dialog is shown
            // with the tag MsgLinkDialog.
            dialog.show(getView().getChatFragmentManager(), "MsgLinkDialog");
        }
    }
}
