/*
 * Drives the group info page: init sets up its views, and refresh loads chat/group and binds it
 * with the user's role action. loadMembers then fills the member grid and the owner row. The
 * page's switches and menu items call the other methods, each sending its change to the server;
 * leaving, dissolving, reporting and clearing records first pass through confirm. groupInfo and
 * topChat hold the last known state; a failed request leaves them as they were and puts its switch
 * back.
 */
package feature.groupinfo.mvp;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.base.chat.feature.curr.modify.ModifyActivity;
import com.base.chat.feature.group.info.fragment.adapter.MemberListAdapter;
import com.base.chat.feature.group.transfergroup.TransferGroupActivity;
import com.oblaria.httpclient.model.request.DelGroupReq;
import com.oblaria.httpclient.model.request.GroupInfoReq;
import com.oblaria.httpclient.model.request.GroupUserListReq;
import com.oblaria.httpclient.model.request.ModifyGroupNoReq;
import com.oblaria.httpclient.model.request.MsgFreeFlagReq;
import com.oblaria.httpclient.model.request.OperReq;
import com.oblaria.httpclient.model.response.ChatListResp;
import com.oblaria.httpclient.model.response.DelGroupResp;
import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.oblaria.httpclient.model.vo.GroupRoleEnum;

import org.greenrobot.eventbus.EventBus;

import app.chat.db.ChatList;
import app.convert.ChatListConverter;
import app.core.CoreManager;
import app.data.repo.ChatListRepository;
import app.data.repo.ChatMessageRepository;
import app.dialog.ConfirmDialog;
import app.http2.BaseResponseCallback;
import app.http3.HttpSettings;
import app.model.pair.CloseChatEvent;
import app.modify.ModifyType;
import app.mvp2.BaseModel;
import app.mvp2.BasePresenter;
import app.toast.ToastHelper;
import dialog.GroupNumberDialog;
import dialog.GroupOperDialog;

/**
 * Loads the group and its first members for the group info page and runs the page's actions.
 * Every request is tagged with this presenter, so detach cancels it.
 */
public class GroupInfoPresenter extends BasePresenter<BaseModel, GroupInfoView> {

    /** The last answer of chat/group; null until it arrives. */
    public GroupInfoResp groupInfo;
    /** Whether the chat is pinned, as last known; read from the local chat list first. */
    public Boolean topChat;

    public GroupInfoPresenter(GroupInfoView view) {
        // No model is used; each method builds its own request and reaches the page through
        // getView().
        super(null, view);
    }

    public void init() {
        getView().setupViews();
    }

    public void refresh() {
        new GroupInfoReq("1", getView().getGroupId()).setTag(this).get(new BaseResponseCallback<GroupInfoResp>() {
            @Override
            public void onSuccess(GroupInfoResp resp) {
                // The page may be gone when the answer comes; getView() is then null and the
                // answer is dropped.
                if (getView() == null || resp == null) {
                    return;
                }
                groupInfo = resp;
                getView().bindGroupInfo(resp);
                // Role and members load only when both parts are present, since loadMembers reads
                // info.group and info.groupuser.
                if (resp.group != null && resp.groupuser != null) {
                    getView().bindRoleAction(GroupRoleEnum.valueOf(resp.groupuser.grouprole));
                    loadMembers(resp);
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    /** The first page of members fills the grid; the owner among them fills the owner row. */
    public final void loadMembers(final GroupInfoResp info) {
        // Takes the same chat/group answer that refresh bound, so the grid's flags match what the
        // page shows.
        new GroupUserListReq(getView().getGroupId(), "1", null).setTag(this).get(new BaseResponseCallback<GroupUserListResp>() {
            @Override
            public void onSuccess(GroupUserListResp resp) {
                if (getView() == null || resp == null || resp.list == null) {
                    return;
                }
                MemberListAdapter adapter = getView().getMemberListAdapter();
                if (adapter != null) {
                    // The first flag is true for roles 1 and 3 and false for any other; the third
                    // is true only when joinmode is 1. Role 1 is also the role the loop below
                    // shows in the owner row.
                    int role = info.groupuser.grouprole;
                    adapter.setMembers(role == 1 || role == 3, resp, info.group.joinmode == 1);
                }
                // Only the members in this one answer are looked at; if none of them has role 1,
                // showMember is not called.
                for (GroupUserListResp.GroupMember member : resp.list) {
                    if (member.grouprole == 1) {
                        getView().showMember(member);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    /** The user's chat id of the group: from chat/group once loaded, else the page's own. */
    public final String chatLinkId() {
        // An empty chatlinkid counts as absent, so the page's own chat id is used until a
        // non-empty one arrives.
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.chatlinkid)) {
            return groupInfo.chatlinkid;
        }
        return getView().getChatId();
    }

    public void complain(String chatId) {
        // The report goes out only after the user confirms, and toast() shows the server's answer
        // text.
        confirm("确定举报该群吗？", () -> OperReq.report(chatId).setTag(this).post(toast()));
    }

    /** The title bar action: exit for a member or manager; dissolve or transfer for the owner. */
    public void handleRoleAction(GroupRoleEnum role) {
        final Activity activity = getView().getBaseActivity();
        final String groupId = getView().getGroupId();
        // The anonymous subclass tells the options apart by comparing the tapped view with the
        // dialog's option views; each option closes the dialog before acting.
        new GroupOperDialog(activity) {
            @Override
            public void onOptionClick(GroupOperDialog dialog, View v) {
                if (v == exitView) {
                    dialog.dismiss();
                    confirm("确定退出该群聊吗？", () -> quitGroup(groupId));
                } else if (v == dissolveView) {
                    dialog.dismiss();
                    // Dissolving sends the same request as leaving, through quitGroup.
                    confirm("确定解散该群聊吗？", () -> quitGroup(groupId));
                } else if (v == transferView) {
                    dialog.dismiss();
                    TransferGroupActivity.start(activity, groupId);
                }
            }
        }.showForRole(role);
    }

    /** Leaves the group, or dissolves it when the user owns it; the chat closes. */
    public final void quitGroup(String groupId) {
        new DelGroupReq(String.valueOf(HttpSettings.getCurrUserId()), groupId).setTag(this).post(new BaseResponseCallback<DelGroupResp>() {
            @Override
            public void onSuccess(DelGroupResp resp) {
                // The chat is closed through the greenrobot bus even if the page is already gone;
                // only finishing the page needs the view.
                EventBus.getDefault().post(new CloseChatEvent());
                if (getView() != null) {
                    getView().getBaseActivity().finish();
                }
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        });
    }

    public boolean isTopChat() {
        // Looked up once from the local chat list, then cached; after that only setTopChat's
        // successes change it.
        if (topChat == null) {
            topChat = false;
            String groupId = getView().getGroupId();
            for (ChatList chat : ChatListRepository.loadAllChats()) {
                ChatListResp.List item = ChatListConverter.toListResp(chat);
                // Only rows of chat mode 2 whose bizid is this group count. With no match the chat
                // counts as not pinned, and with several matches the last one decides.
                if (item.getChatmode() == 2 && TextUtils.equals(item.getBizid(), groupId)) {
                    topChat = item.getTopflag() == 1;
                }
            }
        }
        return topChat;
    }

    public void setTopChat(final boolean top, final CompoundButton button) {
        // Asking for the state already held sends nothing. If the switch's listener calls back
        // here, this also stops the revert in onFailure from sending a second request, since
        // topChat still holds the old state.
        if (top == isTopChat()) {
            return;
        }
        OperReq.setTop(chatLinkId(), top).setTag(this).post(new BaseResponseCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                // The cache changes only once the server accepts.
                topChat = top;
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
                // Puts the switch back to where it was before the tap.
                button.setChecked(!top);
            }
        });
    }

    /** Mutes the group's notifications (msgfreeflag 1) or unmutes them (2). */
    public void setDoNotDisturb(final boolean mute, final CompoundButton button) {
        // Nothing is sent before chat/group has loaded, or when the flag already matches:
        // msgfreeflag 1 counts as muted and any other value as not. For example, flag 2 with mute
        // true sends "1".
        if (groupInfo == null || groupInfo.groupuser == null || (groupInfo.groupuser.msgfreeflag == 1) == mute) {
            return;
        }
        // The update goes to the membership object held when the request started, even if a
        // refresh replaces groupInfo meanwhile.
        final GroupInfoResp.GroupUser user = groupInfo.groupuser;
        new MsgFreeFlagReq(chatLinkId(), mute ? "1" : "2").setTag(this).post(new BaseResponseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                user.msgfreeflag = mute ? 1 : 2;
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
                // As in setTopChat, msgfreeflag is unchanged on failure, so the early return stops
                // a revert through the listener from sending again.
                button.setChecked(!mute);
            }
        });
    }

    /** Clears the chat's messages on the server, then the local copies. */
    public void deleteChatRecord() {
        confirm("确定要清空该群的聊天记录吗?", () -> {
            // The chat id is read once the user confirms, so a chat/group answer that arrived in
            // the meantime is used.
            final String chatLinkId = chatLinkId();
            OperReq.clearChatRecord(chatLinkId).setTag(this).post(new BaseResponseCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    // Local messages are removed only after the server has cleared its copy, and
                    // the removal is handed to CoreManager.post rather than run here.
                    CoreManager.post(() -> ChatMessageRepository.deleteMessagesByChatLinkId(chatLinkId));
                    EventBus.getDefault().post(new CloseChatEvent());
                    ToastHelper.showLong(msg);
                }

                @Override
                public void onFailure(String error) {
                    ToastHelper.showLong(error);
                }
            });
        });
    }

    /** Deletes only this device's copies of the chat's messages; the chat closes. */
    public void deleteLocalChatRecord() {
        confirm("确定要清除本地的聊天缓存吗?", () -> {
            final String chatLinkId = chatLinkId();
            // Unlike deleteChatRecord, the server is not asked; the toast tells the user to enter
            // the chat again.
            CoreManager.post(() -> ChatMessageRepository.deleteMessagesByChatLinkId(chatLinkId));
            EventBus.getDefault().post(new CloseChatEvent());
            ToastHelper.showLong("已清理本地聊天缓存，请重新进入聊天");
        });
    }

    public void editIntro(boolean editable, GroupInfoResp.Group group) {
        edit(editable, ModifyType.GROUP_INTRO, group.id, group.intro);
    }

    public void editNotice(boolean editable, GroupInfoResp.Group group) {
        edit(editable, ModifyType.GROUP_NOTICE, group.id, group.notice);
    }

    /** Only the owner and managers edit; the others are told so. */
    public final void edit(boolean editable, ModifyType type, String groupId, String value) {
        // editable comes from the caller, and the role is not checked here. The refusal text is
        // built from the type's title.
        if (!editable) {
            ToastHelper.showShort("只有群主和管理员可以修改" + type.title);
            return;
        }
        ModifyActivity.start(getView().getBaseActivity(), type, groupId, value);
    }

    /** Sets the group number and whether members see it. */
    public void editGroupNo() {
        final GroupNumberDialog dialog = new GroupNumberDialog(getView().getBaseActivity(), getView().getGroupNo(), getView().getGroupNoFlag());
        dialog.positiveButton.setOnClickListener(v -> {
            // A null text counts as empty, and spaces around the number are trimmed.
            String number = dialog.inputView.getText() == null ? "" : dialog.inputView.getText().toString().trim();
            // Checked sends "1" and unchecked sends "2". On failure the dialog stays open with its
            // input, so the user can try again.
            new ModifyGroupNoReq(getView().getGroupId(), number, dialog.checkBox.isChecked() ? "1" : "2").setTag(this).post(new BaseResponseCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    dialog.dismiss();
                    if (getView() != null) {
                        // Reloads the page so the new number shows, unless the page is gone.
                        refresh();
                    }
                }

                @Override
                public void onFailure(String error) {
                    ToastHelper.showLong(error);
                }
            });
        });
        dialog.show();
    }

    public final void confirm(String title, Runnable action) {
        new ConfirmDialog.ConfirmDialogBuilder(title)
                .setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                    @Override
                    public void onConfirm(View view, ConfirmDialog dialog) {
                        // The dialog closes before the action runs; cancelling only closes it.
                        dialog.dismiss();
                        action.run();
                    }

                    @Override
                    public void onCancel(View view, ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show(getView().getBaseActivity());
    }

    /** Shows the server's answer text. */
    public final BaseResponseCallback<String> toast() {
        // Returns a new callback on each call; both outcomes show their text as a long toast.
        return new BaseResponseCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastHelper.showLong(msg);
            }

            @Override
            public void onFailure(String error) {
                ToastHelper.showLong(error);
            }
        };
    }
}
