/*
 * Lists group members with checkboxes for choosing whom to remove. Selection is kept as uid
 * strings in selectedIds and toggled by clicking an item. Owners (role 1) and admins (role 3) can
 * never be selected. The keyword passed to setMembers is highlighted in names and subtitles. After
 * each toggle, the listener receives the live selection list.
 */
package com.base.chat.feature.group.removemember.fragment.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.common2.StringUtils;
import app.common2.TextHighlighter;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.GroupUserListResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/** 群成员列表 */
public class RemoveMemberAdapter extends BaseQuickAdapter<GroupUserListResp.GroupMember, BaseViewHolder>
	implements BaseQuickAdapter.OnItemClickListener {

	/**
	 * Receives the adapter's own list, not a copy.
	 */
	public interface SelectionListener {
		void onSelectionChanged(LinkedList<String> selectedIds);
	}

	private SelectionListener selectionListener;
	private String keyword;

	/**
	 * Holds uids converted with String.valueOf, in the order they were selected.
	 */
	private final LinkedList<String> selectedIds = new LinkedList<>();

	public RemoveMemberAdapter() {
		super(R.layout.tmd_remove_member_item);
		selectedIds.clear();
		setOnItemClickListener(this);
	}

	/**
	 * Returns the live list, so a caller's changes show up in the checkboxes at the next bind.
	 */
	public LinkedList<String> getSelectedIds() {
		return selectedIds;
	}

	public void setMembers(List<GroupUserListResp.GroupMember> members, String keyword) {
		// The keyword is stored before setNewData, so the rebound rows highlight the new keyword.
		this.keyword = keyword;
		setNewData(members);
	}

	public void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	@Override
	public void convert(BaseViewHolder holder, GroupUserListResp.GroupMember item) {
		TmdImageView ivAvatar = holder.getView(R.id.hiv_avatar);
		TextView tvName = holder.getView(com.base.social.R.id.tv_name);
		TextView tvSubtitle = holder.getView(R.id.tv_subtitle);
		CheckBox checkBox = holder.getView(R.id.checkBox);
		TextView tvGroupOwnerTag = holder.getView(R.id.tv_groupOwnerTag);

		ivAvatar.loadAvatar(item.avatar);
		// The title uses the remark name if it is non-empty, otherwise the nick, or an empty
		// string.
		CharSequence titleText = TextHighlighter.highlight(Color.parseColor("#FF4C94E8"),
			(!TextUtils.isEmpty(item.remarkname)) ? item.remarkname : StringUtils
				.toStringOrEmpty(item.nick),
			keyword);
		tvName.setText(titleText);

		tvName.setTag(String.format(Locale.getDefault(), "%s", "zjr4b3mwahr"));
		// A row with neither a remark name nor a nick hides the name view.
		tvName.setVisibility(TextUtils.isEmpty(tvName.getText()) ? View.GONE
			: View.VISIBLE);

		// The subtitle appears only when a remark name exists. For example, remark "A" with nick
		// "B" gives the title "A" and the subtitle "昵称: B"; without a remark the subtitle is empty
		// and hidden.
		CharSequence subTitleText = TextHighlighter.highlight(Color.parseColor("#FF4C94E8"),
			(TextUtils.isEmpty(item.remarkname) ? ""
				: ("昵称: " + StringUtils.toStringOrEmpty(item.nick))),
			keyword);
		tvSubtitle.setText(subTitleText);
		tvSubtitle.setVisibility(TextUtils.isEmpty(tvSubtitle.getText()) ? View.GONE
			: View.VISIBLE);

		// role 1: owner, role 3: admin
		if (item.grouprole == 1) {
			tvGroupOwnerTag.setVisibility(View.VISIBLE);
			tvGroupOwnerTag.setText("群主");
			// INVISIBLE rather than GONE keeps the checkbox's space, so names stay aligned.
			checkBox.setVisibility(View.INVISIBLE);
		} else if (item.grouprole == 3) {
			tvGroupOwnerTag.setVisibility(View.VISIBLE);
			tvGroupOwnerTag.setText("管理员");
			checkBox.setVisibility(View.INVISIBLE);
		} else {
			tvGroupOwnerTag.setVisibility(View.GONE);
			checkBox.setVisibility(View.VISIBLE);
		}
		// The checkbox takes no taps of its own, so every tap reaches onItemClick, and its checked
		// state is rebuilt from selectedIds on each bind.
		checkBox.setClickable(false);
		checkBox.setChecked(selectedIds.contains(String.valueOf(item.uid)));
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		GroupUserListResp.GroupMember member = getData().get(position);
		// Matches the hidden checkboxes in convert: owner and admin rows ignore clicks.
		if (member.grouprole == 1
			|| member.grouprole == 3) {
			return;
		}

		String uid = String.valueOf(member.uid);
		// remove returns true if the uid was present, which deselects it; otherwise the uid is
		// appended. Clicking uid 42 twice adds it and then removes it.
		if (!selectedIds.remove(uid)) {
			selectedIds.add(uid);
		}
		// Rebinds only this row so convert redraws its checkbox.
		notifyItemChanged(position);
		if (selectionListener != null) {
			selectionListener.onSelectionChanged(selectedIds);
		}
	}
}
