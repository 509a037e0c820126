/*
 * Binds group rows for a RecyclerView: avatar, name with the search keyword highlighted, member
 * count, and a role icon for owners and managers. Only GROUP-type items are bound or react to
 * clicks. A click is passed to onGroupClicked, an empty hook for subclasses. The keyword is read
 * from a field at bind time, so a change only shows after the data is refreshed.
 */
package com.base.chat.feature.group.card.fragment.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.MailListResp;
import com.oblaria.httpclient.model.vo.GroupRoleEnum;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import app.chat.grouplist.GroupItemType;
import app.chat.grouplist.GroupListItem;

import app.utils.TextViewDrawableUtils;

import java.util.Locale;

import app.common.DrawableUtils;

import app.common2.TextHighlighter;
import app.common2.StringUtils;

public class SelectGroupAdapter
    extends BaseMultiItemQuickAdapter<GroupListItem, BaseViewHolder>
    implements BaseQuickAdapter.OnItemClickListener {

  public String keyword;

  public SelectGroupAdapter() {
    // Starts with no data; rows arrive later through setNewData.
    super(null);
    addItemType(GroupItemType.GROUP.value, R.layout.tmd_select_group_item);
    // The adapter handles its own row clicks and routes them through onItemClick.
    setOnItemClickListener(this);
  }

  @Override public void convert(BaseViewHolder holder, GroupListItem item) {
    if (item.type == GroupItemType.GROUP) {
      convertGroup(holder, item.group);
    }
  }

  public final void convertGroup(BaseViewHolder holder, MailListResp.Group data) {
    TmdImageView ivAvatar = holder.getView(R.id.hiv_avatar);
    TextView tvName = holder.getView(com.base.social.R.id.tv_name);
    TextView tvMemberNum = holder.getView(R.id.tv_memberNum);
    TextView tvDesc = holder.getView(R.id.tv_desc);

    ivAvatar.loadImage(data.avatar);
    final int color = Utils.getApp().getResources().getColor(com.base.social.R.color.blue_4c94ff);

    // A null name becomes "" before highlighting, so the highlighter never receives null text.
    CharSequence text = TextHighlighter.highlight(color, StringUtils.toStringOrEmpty(data.name), keyword);
    tvName.setText(text);
    // The member count is formatted with the default locale, e.g. joinnum 12 gives "12人".
    tvMemberNum.setText(String.format(Locale.getDefault(), "%d人", data.joinnum));

    tvDesc.setText(String.format(Locale.getDefault(), "%s", "zx1rn9fn"));
    // INVISIBLE keeps the description's layout space while hiding it.
    tvDesc.setVisibility(View.INVISIBLE);

    GroupRoleEnum role_ = data.getRole();

    // Stays null for roles other than owner and manager, which also clears an icon left on a
    // recycled view.
    Drawable ownerDrawable = null;
    if (role_ == GroupRoleEnum.OWNER) {
      ownerDrawable = DrawableUtils.getDrawable(R.drawable.tmd_ic_group_owner);
    } else if (role_ == GroupRoleEnum.MGR) {
      ownerDrawable = DrawableUtils.getDrawable(R.drawable.tmd_ic_group_mgr);
    }

    if (ownerDrawable != null) {
      // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to its
      // minimum dimensions.
      ownerDrawable.setBounds(0, 0, ownerDrawable.getMinimumWidth(), ownerDrawable.getMinimumHeight());
    }
    tvMemberNum.setCompoundDrawables(ownerDrawable, null, null, null);
    if (role_ == GroupRoleEnum.OWNER || role_ == GroupRoleEnum.MGR) {
      // For an owner or manager with a non-empty identitymark, that value is also handed to
      // TextViewDrawableUtils for the same member-count view.
      if (!TextUtils.isEmpty(data.identitymark)) {
        TextViewDrawableUtils.setDrawableFromUrl(tvMemberNum, data.identitymark);
      }
    }
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // position indexes getData() directly.
    GroupListItem item = getData().get(position);
    if (item.type == GroupItemType.GROUP) {
      onGroupClicked(item.group);
    }
  }

  /**
   * Empty here; subclasses override it to act on the tapped group.
   */
  public void onGroupClicked(MailListResp.Group group) {
  }
}
