/*
 * Shows a popup menu on a group in the list. It can open the group's chat, open its info, or send
 * a delete-group request for the current user. Which of these happens depends on the item id, and
 * each id is the index of its title. A failed request shows the server's error; a successful one
 * changes nothing here.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.PopupMenu;

import com.base.chat.feature.group.info.GroupInfoActivity;
import com.base.chat.feature.session.group.GroupSessionActivity;
import com.oblaria.httpclient.model.request.DelGroupReq;
import com.oblaria.httpclient.model.response.DelGroupResp;
import com.oblaria.httpclient.model.response.MailListResp;
import com.oblaria.httpclient.model.vo.GroupRoleEnum;

import app.http2.BaseResponseCallback;
import app.http3.HttpSettings;
import app.toast.ToastHelper;

/**
 * The options of a group held down in the group list: open its chat, its info, or leave it (the
 * owner dissolves it). The list reloads on the group notice that follows a leave.
 */
public class GroupOptionsPopup {

    public final View anchor;

    public GroupOptionsPopup(View anchor) {
        this.anchor = anchor;
    }

    /** Always true: the press is taken. */
    public boolean show(final MailListResp.Group group) {
        // Only the third title depends on the role; whatever its text, item 2 sends the same
        // DelGroupReq.
        final String[] titles = {"进入群聊", "群聊信息", group.getRole() == GroupRoleEnum.OWNER ? "解散群聊" : "退出群聊"};
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < titles.length; i++) {
            menu.getMenu().add(0, i, i, titles[i]);
        }
        menu.setOnMenuItemClickListener(item -> {
            // Only item 0 needs the Activity found behind the anchor's context. If there is none,
            // tapping it does nothing, while item 1 starts with the plain context.
            Activity activity = activity(anchor.getContext());
            if (item.getItemId() == 0 && activity != null) {
                GroupSessionActivity.start(activity, group.groupid);
            } else if (item.getItemId() == 1) {
                GroupInfoActivity.start(anchor.getContext(), group.groupid);
            } else if (item.getItemId() == 2) {
                quit(group);
            }
            // Returning true marks every item click as handled.
            return true;
        });
        menu.show();
        return true;
    }

    public final void quit(MailListResp.Group group) {
        // The request is tagged with this popup and sends the current user id as a string.
        // onSuccess is empty, so the list changes only when some other code reacts.
        new DelGroupReq(String.valueOf(HttpSettings.getCurrUserId()), group.groupid).setTag(this).post(new BaseResponseCallback<DelGroupResp>() {
            @Override
            public void onSuccess(DelGroupResp resp) {
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    /**
     * Walks the chain of ContextWrapper base contexts until it finds an Activity. It returns null
     * when the chain ends without one, for example at the application context.
     */
    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
