/*
 * Binds a contact list of section-header and contact rows, and tracks a multi-selection across
 * three parallel lists: uid strings, nicknames and Friend objects. onItemClick toggles one contact
 * in all three lists. fillSelection selects every listed contact up to maxSelect, and
 * clearSelection empties the lists. Each change refreshes rows and calls the onSelectionChanged
 * hook with the id list. Checkbox state is read from selectedIds at bind time.
 */
package com.base.chat.feature.group.create.fragment.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblaria.androidutils.widget.imageview.TmdImageView;
import com.oblaria.httpclient.model.response.MailListResp;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.app.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import app.contacts.ContactItem;
import app.contacts.RowType;
import app.contacts.SectionHeader;

import app.common2.TextHighlighter;
import app.common2.StringUtils;

import app.toast.ToastHelper;

public class CreateGroupAdapter
    extends BaseMultiItemQuickAdapter<ContactItem, BaseViewHolder>
    implements BaseQuickAdapter.OnItemClickListener {

  /**
   * Selected uids as strings, kept in selection order; getSelectedIds returns this same list.
   */
  public LinkedList<String> selectedIds = new LinkedList<>();
  /**
   * Nicks are added in onItemClick without a duplicate check, so two selected contacts with the
   * same nick give two entries, and removal drops the first match.
   */
  public LinkedList<String> selectedNames = new LinkedList<>();
  public LinkedList<MailListResp.Friend> selectedFriends = new LinkedList<>();
  public String keyword;
  /**
   * Selection cap, applied both in onItemClick and in fillSelection.
   */
  public int maxSelect = 200;

  public CreateGroupAdapter() {
    super(null);
    addItemType(RowType.SECTION.value, R.layout.tmd_create_group_item_section);
    addItemType(RowType.CONTACT.value, R.layout.tmd_create_group_item);
    selectedIds.clear();
    selectedNames.clear();
    setOnItemClickListener(this);
  }

  public void clearSelection() {
    selectedIds.clear();
    selectedNames.clear();
    selectedFriends.clear();
    // A full refresh is needed so every visible checkbox rebinds as unchecked.
    notifyDataSetChanged();

    onSelectionChanged(selectedIds);
  }

  @Override public void convert(BaseViewHolder holder, ContactItem item) {
    switch (item.type) {
    case CONTACT:
      convertContact(holder, item.friend, item.expanded);
      break;
    case SECTION:
      convertSection(holder, item.section);
      break;
    default:
      break;
    }
  }

  public final void convertContact(BaseViewHolder holder, MailListResp.Friend data, boolean expanded) {
    TmdImageView ivAvatar = holder.getView(R.id.hiv_avatar);
    TextView tvName = holder.getView(com.base.social.R.id.tv_name);
    TextView tvSubtitle = holder.getView(R.id.tv_subtitle);
    CheckBox checkBox = holder.getView(R.id.checkBox);
    View divider = holder.getView(com.base.social.R.id.v_divider);
    ivAvatar.loadImage(data.avatar);

    int color = Color.parseColor("#FF4C94E8");
    // The title is the remark if set, else the nick. For example, remark "Ann" with nick "A1"
    // shows "Ann" and a subtitle "昵称: A1". Without a remark, the title shows the nick and the
    // subtitle is empty and hidden.
    String text_ = !TextUtils.isEmpty(data.remarkname) ? data.remarkname : StringUtils.toStringOrEmpty(data.nick);
    CharSequence text = TextHighlighter.highlight(color, text_, keyword);
    tvName.setText(text);
    tvName.setTag(String.format(Locale.getDefault(), "%s", "zjr4b3mwahr"));
    tvName.setVisibility(TextUtils.isEmpty(tvName.getText()) ? View.GONE : View.VISIBLE);
    tvSubtitle.setText(TextHighlighter.highlight(Color.parseColor("#FF4C94E8"),
        TextUtils.isEmpty(data.remarkname) ? "" : "昵称: " + StringUtils.toStringOrEmpty(data.nick), keyword));
    tvSubtitle.setVisibility(TextUtils.isEmpty(tvSubtitle.getText()) ? View.GONE : View.VISIBLE);

    // Taps reach the row listener instead of toggling the box, so checked state comes only from
    // selectedIds.
    checkBox.setClickable(false);
    checkBox.setChecked(selectedIds.contains(String.valueOf(data.uid)));

    // The divider is hidden for expanded items.
    divider.setVisibility(expanded ? View.GONE : View.VISIBLE);
  }

  public final void convertSection(BaseViewHolder holder, SectionHeader section) {
    holder.setText(com.base.social.R.id.tv_title, StringUtils.toStringOrEmpty(section.title));
  }

  public void onSelectionChanged(LinkedList<String> selectedIds) {
  }

  public LinkedList<String> getSelectedIds() {
    return selectedIds;
  }

  public void fillSelection() {
    if (null != getData()) {
      // This counts every row, section headers included. For example, 3 headers and 10 contacts
      // give 13 rows against the selection size.
      if (getData().size() == selectedIds.size()) {
        return;
      }
      // If the cap is already reached, the old selection is dropped and filling restarts from the
      // top of the list.
      if (selectedIds.size() >= maxSelect) {
        selectedIds.clear();
        selectedNames.clear();
        selectedFriends.clear();
      }
      for (ContactItem item : getData()) {
        MailListResp.Friend user_ = item.friend;
        // Rows with a null friend add nothing to the selection.
        if (null != user_) {
          String uids = String.valueOf(user_.uid);
          if (!selectedIds.contains(uids)) {
            selectedIds.add(uids);
          }
          if (!selectedNames.contains(user_.nick)) {
            selectedNames.add(user_.nick);
          }
          boolean contains = false;
          // A linear scan matching on uid keeps selectedFriends free of duplicate users.
          for (MailListResp.Friend user : selectedFriends) {
            if (user.uid == user_.uid) {
              contains = true;
              break;
            }
          }
          if (!contains) {
            selectedFriends.add(user_);
          }
          // Filling stops once the cap is hit. For example, with maxSelect 200 and 250 contacts,
          // only the first 200 are added, and the toast shows "最多选择200个".
          if (selectedIds.size() >= maxSelect) {
            ToastHelper.showShort("最多选择" + maxSelect + "个");
            break;
          }
        }
      }
      notifyDataSetChanged();
      onSelectionChanged(selectedIds);
    }
  }

  public void setKeyword(String keyword) {
    this.keyword = keyword;
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    ContactItem item = getData().get(position);
    if (item.type == RowType.CONTACT) {
      MailListResp.Friend user = item.friend;
      String userIdStr = String.valueOf(user.uid);
      // A successful remove means the contact was selected, so this tap deselects it. Only adding
      // is checked against the cap, so deselecting always works.
      boolean removed = selectedIds.remove(userIdStr);
      if (!removed) {
        if (selectedIds.size() >= maxSelect) {
          ToastHelper.showShort("最多选择" + maxSelect + "个");
          return;
        }
        selectedIds.add(userIdStr);
      }
      // Names follow the id toggle: the nick is removed or added along with the uid.
      if (removed) {
        selectedNames.remove(user.nick);
      } else {
        selectedNames.add(user.nick);
      }
      boolean removed2 = false;
      Iterator<MailListResp.Friend> iterator = selectedFriends.iterator();
      while (iterator.hasNext()) {
        MailListResp.Friend curUser = iterator.next();
        if (curUser.uid == user.uid) {
          // Removing through the list while iterating is safe only because the loop breaks at once
          // and the iterator is not used again.
          selectedFriends.remove(curUser);
          removed2 = true;
          break;
        }
      }
      if (!removed2) {
        selectedFriends.add(user);
      }
      // Only the tapped row is rebound to update its checkbox.
      notifyItemChanged(position);

      onSelectionChanged(selectedIds);
    }
  }
}
