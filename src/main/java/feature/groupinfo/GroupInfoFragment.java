/*
 * Shows and edits the settings screen for one group, whose id comes from the "groupId" argument
 * set by newInstance. onCreateView builds a fresh GroupInfoPresenter and looks up all widgets into
 * a GroupInfoViews holder. onActivityCreated then calls presenter.init, each onStart calls
 * presenter.refresh, and onDestroyView calls presenter.detach. The GroupInfoView callbacks
 * (setupViews, bindGroupInfo, showMember, bindRoleAction) fill the widgets and wire clicks that
 * either go back to the presenter or open other screens. bindGroupInfo also stores the response
 * and the group number fields, which other callbacks and getters read later.
 */
package feature.groupinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseBindingActivityFragment;
import app.friend.check.ChatNavigator;
import app.group.model.GroupMemberItem;
import listener.CheckedChangeListener;
import app.click.SafeClickListener;
import app.common2.StringUtils;
import app.modify.ModifyType;
import android.text.TextUtils;

import com.base.chat.feature.curr.modify.ModifyActivity;
import com.base.chat.feature.group.info.GroupInfoActivity;
import com.base.chat.feature.group.info.fragment.adapter.MemberListAdapter;
import com.base.chat.feature.group.member.GroupMemberActivity;
import com.base.chat.feature.group.mgr.GroupMgrActivity;
import com.base.chat.feature.share.group.ShareGroupActivity;
import com.base.chat.feature.user.detail.UserDetailActivity;
import com.oblaria.httpclient.model.response.GroupInfoResp;
import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.oblaria.httpclient.model.vo.GroupRoleEnum;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.l3uq7.d9k33.R;

import feature.groupinfo.mvp.GroupInfoPresenter;
import feature.groupinfo.mvp.GroupInfoView;

import java.util.Locale;

public class GroupInfoFragment extends BaseBindingActivityFragment implements GroupInfoView {

    /**
     * Created in onCreateView, so it is null before the first view exists; several callbacks check
     * for that and return early.
     */
    private GroupInfoPresenter presenter;
    /**
     * Widget holder, also set in onCreateView; callbacks that touch widgets return without doing
     * anything while it is null.
     */
    private GroupInfoViews views;
    private MemberListAdapter memberAdapter;
    /**
     * Last response passed to bindGroupInfo; stays null until the first bind, so a member click
     * before then passes null to ChatNavigator.
     */
    private GroupInfoResp groupInfo = null;
    /**
     * Copied from group.groupnoflag in bindGroupInfo; reads 0 until a response with a non-null
     * group arrives.
     */
    private int groupNoFlag;
    private String groupNo;

    /**
     * The id is stored under "groupId" and read back by getGroupId, which dereferences
     * getArguments() without a null check. A fragment built any other way therefore fails on the
     * first id lookup.
     */
    public static GroupInfoFragment newInstance(String groupId) {
        GroupInfoFragment fragment = new GroupInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Passes the derived chat id, which is null when the group id is not a parseable int.
     */
    private void onComplaintClick(View v) {
        presenter.complain(getChatId());
    }

    /**
     * Guards against a click arriving when no presenter exists; the role is the one captured when
     * bindRoleAction was last called.
     */
    private void onRoleSelected(GroupRoleEnum role, View v) {
        if (presenter == null) return;
        presenter.handleRoleAction(role);
    }

    @Override
    public void bindRoleAction(GroupRoleEnum role) {
        // Only acts when hosted by GroupInfoActivity. Each call replaces the title bar's
        // right-icon listener, so the most recent role is the one handled.
        if (getActivity() instanceof GroupInfoActivity) {
            ((GroupInfoActivity) getActivity()).getTitleBar().getIvRight().setOnClickListener(v -> {
                onRoleSelected(role, v);
            });
        }
    }

    @Override
    public String getGroupNo() {
        return groupNo;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showMember(GroupUserListResp.GroupMember member) {
        if (member == null) return;
        if (views == null) return;

        // uid is copied into a final local so the owner-row click opens the member that was shown,
        // even if a later call rebinds the row.
        String nick = member.nick;
        final int uid = member.uid;
        views.groupOwnerText.setText(StringUtils.toStringOrEmpty(nick));
        views.groupOwnerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserDetailActivity.start(getBaseActivity(), String.valueOf(uid));
            }
        });

    }

    @Override
    public void setupViews() {
        // Needs both the widget holder and the presenter, so it does nothing if called before
        // onCreateView.
        if (views == null) return;
        if (presenter == null) return;

        // The adapter starts with no data; the presenter fills it later through
        // getMemberListAdapter.
        memberAdapter = new MemberListAdapter(null, views.memberRecycler);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is looked up by position in the adapter's current data. Type 2 runs its
                // header action for this group, type 1 opens that member's detail through
                // ChatNavigator, and any other type is ignored.
                GroupMemberItem item = (GroupMemberItem) getAdapterOf(GroupInfoFragment.this).getData().get(position);
                if (item.getItemType() == 2) {
                    item.header.onAction(getBaseActivity(), getGroupId());
                } else if (item.getItemType() == 1) {
                    String userId = String.valueOf(item.member.uid);

                    ChatNavigator.openDetailIfAllowed(getBaseActivity(), userId, getGroupInfo(GroupInfoFragment.this));
                }
            }
        });
        views.viewAllMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMemberActivity.start(getBaseActivity(), getGroupId());
            }
        });
        // Both delete rows are forced visible here, and their clicks only forward to the
        // presenter, which decides what is removed.
        views.deleteRecordLayout.setVisibility(View.VISIBLE);
        views.deleteRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenterOf(GroupInfoFragment.this).deleteChatRecord();
            }
        });

        views.deleteLocalRecordLayout.setVisibility(View.VISIBLE);
        views.deleteLocalRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenterOf(GroupInfoFragment.this).deleteLocalChatRecord();
            }
        });
        views.complaintLayout.setOnClickListener(this::onComplaintClick);

        // The QR row is always hidden. The management row starts hidden and is shown by
        // bindGroupInfo only for editable roles.
        views.qrCodeLayout.setVisibility(View.GONE);
        views.shareCardLayout.setOnClickListener(v -> ShareGroupActivity.checkSendCard(getBaseActivity(), getGroupId()));

        views.groupMgrLayout.setVisibility(View.GONE);
        views.groupMgrBottom.setVisibility(View.GONE);
        views.groupMgrLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                GroupMgrActivity.launch(getBaseActivity(), getGroupId());
            }
        });

        // The switch is set before its listener is attached, so the initial value does not echo
        // back into presenter.setTopChat.
        boolean topChat = presenter.isTopChat();
        views.topChatSwitch.setChecked(topChat);
        views.topChatSwitch.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onChecked(CompoundButton buttonView, boolean isChecked) {
                super.onChecked(buttonView, isChecked);
                getPresenterOf(GroupInfoFragment.this).setTopChat(isChecked, buttonView);
            }
        });

        // Starts unchecked; bindGroupInfo later sets the real state from msgfreeflag.
        views.dndSwitch.setChecked(false);
        views.dndSwitch.setOnCheckedChangeListener(new CheckedChangeListener() {
            @Override
            public void onChecked(CompoundButton buttonView, boolean isChecked) {
                super.onChecked(buttonView, isChecked);

                getPresenterOf(GroupInfoFragment.this).setDoNotDisturb(isChecked, buttonView);
            }
        });
    }

    @Override
    public String getChatId() {
        try {
            // The chat id is the negated group id, so "123" gives "-123" and "-45" gives "45". A
            // null, non-numeric or out-of-int-range id makes parseInt throw, and the method
            // returns null.
            int id = -Integer.parseInt(getGroupId());
            return String.valueOf(id);
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

    @Override
    public String getGroupId() {
        return getArguments().getString("groupId");
    }


    @Override
    public int getGroupNoFlag() {
        return groupNoFlag;
    }


    /**
     * Runs after onCreateView has created the presenter, so init never sees a null presenter here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        presenter.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new presenter is built on every view creation, which pairs with the detach call in
        // onDestroyView.
        presenter = new GroupInfoPresenter(this);
        View v = inflater.inflate(R.layout.tmd_group_info_fragment, container, false);
        views = new GroupInfoViews(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs after super, leaving the presenter field set but detached until the next
        // onCreateView.
        presenter.detach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the screen is rebound whenever the fragment
        // becomes visible again.
        presenter.refresh();
    }

    @Override
    public MemberListAdapter getMemberListAdapter() {
        return memberAdapter;
    }

    @Override
    public void bindGroupInfo(GroupInfoResp resp) {
        // These fields are stored before the other guards, so getGroupNo and getGroupNoFlag
        // reflect this response even when view binding stops early.
        groupInfo = resp;
        // resp itself must be non-null because it is dereferenced here. A null group or groupuser
        // stops binding after the stored fields are updated.
        final GroupInfoResp.Group group = resp.group;
        if (group == null) return;
        groupNo = group.groupno;
        groupNoFlag = group.groupnoflag;
        final GroupInfoResp.GroupUser groupUser = resp.groupuser;
        if (groupUser == null) return;
        if (views == null) return;
        if (presenter == null) return;


        final int groupRole = groupUser.grouprole;
        // Roles 1 and 3 may rename the group, see the management row and edit the group number.
        // Every other role gets a read-only name row.
        final boolean editable = groupRole == 1 || groupRole == 3;


        // Role 2 never sees the owner row and sees the member list only when memberflag is 1. All
        // other roles always see the member list and owner row.
        if (groupRole == 2) {
            if (group.memberflag == 1) {//所有人可查看成员
                views.memberRecycler.setVisibility(View.VISIBLE);
                views.viewAllMemberLayout.setVisibility(View.VISIBLE);
                // With joinnum 25 this label reads 查看全部成员(25).
                views.viewAllMemberText.setText(String.format(Locale.getDefault(), "查看全部成员(%d)", group.joinnum));
            } else {
                views.memberRecycler.setVisibility(View.GONE);
                views.viewAllMemberLayout.setVisibility(View.GONE);
            }
            views.groupOwnerLayout.setVisibility(View.GONE);

        } else {
            views.memberRecycler.setVisibility(View.VISIBLE);
            views.viewAllMemberLayout.setVisibility(View.VISIBLE);
            views.viewAllMemberText.setText(String.format(Locale.getDefault(), "查看全部成员(%d)", group.joinnum));
            views.groupOwnerLayout.setVisibility(View.VISIBLE);
        }


        views.groupNameText.setText(StringUtils.toStringOrEmpty(group.name));
        // INVISIBLE rather than GONE keeps the arrow's space, so the name row lines up the same
        // for every role.
        views.groupNameArrow.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        // Non-editable roles get a null listener and are also marked unclickable, so the row gives
        // no touch feedback.
        views.groupNameLayout.setOnClickListener(editable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyActivity.start(v.getContext(), ModifyType.GROUP_NAME, group.id, group.name);
            }
        } : null);
        views.groupNameLayout.setClickable(editable);


        views.groupIntroText.setText(StringUtils.toStringOrEmpty(group.intro));
        // The row is clickable for every role; the presenter receives the editable flag and the
        // group and decides what happens.
        views.groupIntroLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.editIntro(editable, group);
            }
        });


        views.groupNoticeText.setText(StringUtils.toStringOrEmpty(group.notice));
        views.groupNoticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.editNotice(editable, group);
            }
        });

        views.groupNickText.setText(StringUtils.toStringOrEmpty(groupUser.groupnick));
        views.groupNickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every role may change its own group nickname; the current nickname is passed as
                // the starting value.
                ModifyActivity.start(v.getContext(), ModifyType.GROUP_NICK, group.id, groupUser.groupnick);
            }
        });


        views.groupMgrLayout.setVisibility(editable ? View.VISIBLE : View.GONE);
        views.groupMgrBottom.setVisibility(editable ? View.VISIBLE : View.GONE);


        final boolean dnd = groupUser.msgfreeflag == 1;
        // Runs after setupViews has attached the DND listener, so whether this programmatic change
        // triggers setDoNotDisturb depends on CheckedChangeListener.
        views.dndSwitch.setChecked(dnd);

        // First pass: show the group number only when it is non-empty and groupnoflag is 1,
        // otherwise hide the row.
        if (!TextUtils.isEmpty(group.groupno) && resp.group.groupnoflag == 1) {
            //显示群号
            views.groupNumText.setText(group.groupno);
            views.groupNumLayout.setVisibility(View.VISIBLE);
        } else {
            views.groupNumLayout.setVisibility(View.GONE);
        }

        // Second pass for editable roles overrides the first: the row is always visible. With an
        // empty group number it shows the set-number prompt and an invisible arrow; for example
        // role 1 with an empty groupno gets a visible row and the prompt, while role 2 with the
        // same data gets a hidden row.
        if (groupUser.grouprole == 1 || groupUser.grouprole == 3) {
            views.groupNumLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(group.groupno)) {
                views.groupNumText.setText(group.groupno);
                views.groupSetNumText.setVisibility(View.GONE);
                views.groupNumArrow.setVisibility(View.VISIBLE);
            } else {
                views.groupSetNumText.setVisibility(View.VISIBLE);
                views.groupNumArrow.setVisibility(View.INVISIBLE);
            }

            // Only editable roles get a click handler here; editing is delegated to
            // presenter.editGroupNo, which can read the stored number through getGroupNo.
            views.groupNumLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenterOf(GroupInfoFragment.this).editGroupNo();
                }
            });
        }


        // nickflag only controls visibility; the nickname row's text and click handler were
        // already bound above.
        if (group.nickflag == 1) {    //群昵称
            views.groupNickLayout.setVisibility(View.VISIBLE);
        } else {
            views.groupNickLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every widget once from the inflated layout. The casts must match the widget types
     * in tmd_group_info_fragment, or construction fails with a ClassCastException.
     */
    private static class GroupInfoViews {

        private TextView groupNameText;
        private TextView viewAllMemberText;
        private LinearLayout viewAllMemberLayout;

        private TextView groupIntroText;
        private TextView groupNoticeText;
        private RecyclerView memberRecycler;


        private TextView groupNumText;//群号
        private TextView groupSetNumText;//设置群号

        private RelativeLayout deleteRecordLayout;
        private RelativeLayout complaintLayout;


        private LinearLayout groupNameLayout;
        private LinearLayout groupIntroLayout;
        private LinearLayout groupNoticeLayout;


        private ImageView groupNameArrow;

        private LinearLayout groupOwnerLayout;
        private TextView groupOwnerText;

        private LinearLayout groupNickLayout;
        private TextView groupNickText;

        private RelativeLayout qrCodeLayout;
        private RelativeLayout shareCardLayout;


        private RelativeLayout groupMgrLayout;
        private View groupMgrBottom;


        private SwitchMaterial topChatSwitch;
        private SwitchMaterial dndSwitch;
        private View deleteLocalRecordLayout;
        private LinearLayout groupNumLayout;
        private ImageView groupNumArrow;

        public GroupInfoViews(View v) {
            groupNameText = (TextView) v.findViewById(R.id.tv_groupName);
            viewAllMemberText = (TextView) v.findViewById(R.id.tv_viewAllMember);
            viewAllMemberLayout = (LinearLayout) v.findViewById(R.id.ll_viewAllMember);
            groupIntroText = (TextView) v.findViewById(R.id.tv_groupIntro);
            groupNoticeText = (TextView) v.findViewById(R.id.tv_groupNotice);
            memberRecycler = (RecyclerView) v.findViewById(R.id.rv_memberList);
            deleteRecordLayout = (RelativeLayout) v.findViewById(R.id.rl_deleteChatRecord);
            complaintLayout = (RelativeLayout) v.findViewById(R.id.rl_complaint);
            groupNameLayout = (LinearLayout) v.findViewById(R.id.ll_groupName);
            groupNoticeLayout = (LinearLayout) v.findViewById(R.id.ll_groupNotice);
            groupIntroLayout = (LinearLayout) v.findViewById(R.id.ll_groupIntro);
            groupNameArrow = (ImageView) v.findViewById(R.id.iv_arrow_groupName);
            groupOwnerLayout = (LinearLayout) v.findViewById(R.id.ll_groupOwner);
            groupOwnerText = (TextView) v.findViewById(R.id.tv_groupOwner);
            groupNickLayout = (LinearLayout) v.findViewById(R.id.ll_groupNick);
            groupNickText = (TextView) v.findViewById(R.id.tv_groupNick);
            qrCodeLayout = (RelativeLayout) v.findViewById(R.id.rl_QRCode);
            shareCardLayout = (RelativeLayout) v.findViewById(R.id.rl_shareCard);

            groupMgrLayout = (RelativeLayout) v.findViewById(R.id.rl_groupMgr);
            groupMgrBottom = v.findViewById(R.id.v_groupMgrBottom);


            topChatSwitch = (SwitchMaterial) v.findViewById(R.id.switch_topChat);
            dndSwitch = (SwitchMaterial) v.findViewById(R.id.switch_DND);
            deleteLocalRecordLayout = v.findViewById(R.id.rl_deleteLocalChatRecord);
            groupNumArrow = (ImageView) v.findViewById(R.id.iv_arrow_groupNum);
            groupSetNumText = (TextView) v.findViewById(R.id.tv_groupSetNum);
            groupNumText = (TextView) v.findViewById(R.id.tv_groupNum);
            groupNumLayout = (LinearLayout) v.findViewById(R.id.ll_groupNum);
        }
    }

    /**
     * These static accessors read the field at call time, so click handlers see the latest
     * response, presenter and adapter rather than values captured when they were attached.
     */
    private static GroupInfoResp getGroupInfo(GroupInfoFragment fragment) {
        return fragment.groupInfo;
    }

    private static GroupInfoPresenter getPresenterOf(GroupInfoFragment fragment) {
        return fragment.presenter;
    }

    private static MemberListAdapter getAdapterOf(GroupInfoFragment fragment) {
        return fragment.memberAdapter;
    }
}
