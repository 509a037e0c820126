/*
 * Wraps raw group responses into GroupListItem rows and hands them to the base select-group
 * adapter, together with the keyword used for highlighting.
 */
package com.base.chat.feature.group.card.fragment.adapter;

import com.oblaria.httpclient.model.response.MailListResp;

import app.chat.grouplist.GroupListItem;

import java.util.ArrayList;
import java.util.List;

public class ExSelectGroupAdapter extends SelectGroupAdapter {
  public final List<GroupListItem> groupItems = new ArrayList<>();

  public final void updateItems(List<MailListResp.Group> groups) {
    // A null list is treated as empty, so setGroups(null, k) clears the list shown.
    if (groups == null) groups = new ArrayList<>(0);
    groupItems.clear();
    final int size = groups.size();
    for (int index = 0; index < size; index++) {
      final MailListResp.Group group = groups.get(index);
      groupItems.add(new GroupListItem(group));
    }
  }

  public void setGroups(List<MailListResp.Group> groups, String keyword) {
    // The keyword is stored before setNewData, so rows bound by the refresh are highlighted with
    // the new keyword.
    setKeyword(keyword);
    updateItems(groups);
    setNewData(groupItems);
  }
}
