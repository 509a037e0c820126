/*
 * Fills the base group-send adapter from a list of groups: each group is wrapped in a ContactItem.
 * updateData records the group count and keyword, rebuilds the items, gives the section index keys
 * to an optional catalog view, and then calls setNewData.
 */
package com.base.chat.feature.home.groupsend.adapter;

import com.base.chat.widget.ContactsCatalogView;
import com.oblaria.httpclient.model.response.MailListResp;

import app.contacts.ContactItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExCreateGroupSendAdapter extends CreateGroupSendAdapter {

    public LinkedHashMap<String, Integer> sectionIndex = new LinkedHashMap<>();
    public List<ContactItem> items = new ArrayList<>();
    public int groupCount = 0;

    public ContactsCatalogView catalogView;

    public final void buildItems(List<MailListResp.Group> groups, boolean filtered) {
        // A null list is treated as empty, so updateData(null, …) leaves no rows and groupCount 0.
        if (groups == null) {
            groups = new ArrayList<>(0);
        }
        sectionIndex.clear();
        items.clear();

        final int size = groups.size();
        for (int i = 0; i < size; i++) {
            MailListResp.Group group = groups.get(i);
            items.add(new ContactItem(group));
        }
    }

    public void updateData(List<MailListResp.Group> groups, String keyword, boolean filtered) {
        groupCount = groups == null ? 0 : groups.size();
        setKeyword(keyword);
        buildItems(groups, filtered);
        if (catalogView != null) {
            catalogView.setCatalogs(sectionIndex.keySet().toArray(new String[0]));
        }
        // The same items list instance is handed over on each call; buildItems clears it before
        // refilling.
        setNewData(items);
    }

}
