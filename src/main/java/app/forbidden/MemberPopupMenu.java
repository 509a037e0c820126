package app.forbidden;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;

import com.oblaria.httpclient.model.request.ForbiddenReq;
import com.oblaria.httpclient.model.request.GroupManagerReq;
import com.oblaria.httpclient.model.response.ForbiddenResp;

import app.http2.BaseResponseCallback;
import app.toast.ToastHelper;

/**
 * The menu on a group member's avatar held down in the group chat: "@TA" mentions the member in
 * the input.
 */
public class MemberPopupMenu {

    public PopupMenu popupMenu;

    /**
     * uid and groupId name the member; name is shown in the menu; onMention runs for "@TA".
     */
    public void show(String uid, String groupId, String name, View anchor, Runnable onMention) {
        release();
        popupMenu = new PopupMenu(anchor.getContext(), anchor);
        popupMenu.getMenu().add("@" + name);
        popupMenu.setOnMenuItemClickListener(item -> {
            onMention.run();
            return true;
        });
        popupMenu.show();
    }

    /** The actions on a member held down in the member list: mute for a time or for good, unmute, make or unmake a manager; forbiddenView hears of each done. */
    public void show(View anchor, String uid, String groupId, ForbiddenView forbiddenView) {
        release();
        final String[] titles = {"禁言10分钟", "禁言1小时", "禁言24小时", "永久禁言", "解除禁言", "设为管理员", "取消管理员"};
        popupMenu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < titles.length; i++) {
            popupMenu.getMenu().add(0, i, i, titles[i]);
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            BaseResponseCallback<Object> done = new BaseResponseCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    ToastHelper.showShort("操作成功");
                    forbiddenView.onDetach();
                }

                @Override
                public void onFailure(String error) {
                    ToastHelper.showShort(error);
                }
            };
            int which = item.getItemId();
            if (which < 3) {
                forbid("1", new String[]{"600", "3600", "86400"}[which], uid, groupId, "1", done);
            } else if (which == 3) {
                forbid("2", null, uid, groupId, "1", done);
            } else if (which == 4) {
                forbid("1", null, uid, groupId, "2", done);
            } else {
                new GroupManagerReq(uid, groupId, which == 5 ? "3" : "2").setTag(this).post(done);
            }
            return true;
        });
        popupMenu.show();
    }

    /** True while a switch is being put back after a failed change, so that the change is not sent again. */
    public boolean reverting;

    /** Mutes (or unmutes) every member of the group; a refused change puts the switch back. */
    public void setMuteAll(String groupId, CompoundButton button, boolean mute) {
        if (reverting) {
            return;
        }
        forbid("1", null, null, groupId, mute ? "1" : "2", new BaseResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showShort(error);
                reverting = true;
                button.setChecked(!mute);
                reverting = false;
            }
        });
    }

    /** oper 1 mutes, 2 unmutes; mode 1 for duration seconds, 2 for good; no uid: the whole group. */
    public final void forbid(String mode, String duration, String uid, String groupId, String oper, BaseResponseCallback<Object> callback) {
        new ForbiddenReq(mode, duration, uid, groupId, oper).setTag(this).post(new BaseResponseCallback<ForbiddenResp>() {
            @Override
            public void onSuccess(ForbiddenResp resp) {
                callback.onSuccess(resp);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    public void release() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }
}
