/*
 * Turns a friend list into rows, putting a header row before each run of friends that share a
 * chatindex, and remembers where each header sits. A bound catalog view shows those indexes, and
 * touching one scrolls the recycler view to its header. updateFriends runs the whole rebuild and
 * passes the rows to the base adapter.
 */
package com.base.chat.feature.user.selectfriend.fragment.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.ContactsCatalogView;
import com.oblaria.httpclient.model.response.MailListResp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.contacts.ContactItem;
import app.contacts.SectionHeader;

public class ExSelectFriendAdapter extends SelectFriendAdapter {

    public ContactsCatalogView catalogView;
    public LinkedHashMap<String, Integer> sectionPositions = new LinkedHashMap<>();
    public List<ContactItem> items = new ArrayList<>();

    public static void scrollToSectionOf(ExSelectFriendAdapter adapter, String section, RecyclerView recyclerView) {
        adapter.scrollToSection(section, recyclerView);
    }

    public void bindCatalogView(ContactsCatalogView catalogView, final RecyclerView recyclerView) {
        this.catalogView = catalogView;
        catalogView.setOnTouchChangedListener(new ContactsCatalogView.OnTouchChangedListener() {

            @Override
            public void onTouchChanged(String section) {
                ExSelectFriendAdapter.scrollToSectionOf(ExSelectFriendAdapter.this, section, recyclerView);
            }
        });
    }

    /**
     * Null is treated as an empty list. For indexes A, A, B the rows are [header A, A, A, header
     * B, B], and sectionPositions maps A to 0 and B to 3. If an index comes back after a different
     * one, a second header is added and its later position replaces the first in the map. Each
     * friend with a null chatindex gets its own header.
     */
    public final void buildItems(List<MailListResp.Friend> friends) {
        if (friends == null) {
            friends = new ArrayList<>(0);
        }
        sectionPositions.clear();
        items.clear();
        int size = friends.size();
        String lastSection = null;
        // 索引字母变化时插入分组头，并记录分组头所在位置
        for (int i = 0; i < size; i++) {
            MailListResp.Friend f = friends.get(i);
            if (lastSection == null || !lastSection.equals(f.chatindex)) {
                lastSection = f.chatindex;
                ContactItem section = new ContactItem(new SectionHeader(lastSection));
                items.add(section);
                sectionPositions.put(lastSection, items.indexOf(section));
            }
            items.add(new ContactItem(f));
        }
    }

    /**
     * Sections with no recorded header are ignored, and only a LinearLayoutManager is scrolled.
     * Offset 0 puts the header at the top edge.
     */
    public final void scrollToSection(String section, RecyclerView rv) {
        final Integer pos = sectionPositions.get(section);
        if (pos == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * Rows and positions are rebuilt before the catalog reads the keys, which come out in the
     * order each index first appeared.
     */
    public void updateFriends(List<MailListResp.Friend> friends, String searchText) {
        setSearchText(searchText);
        buildItems(friends);
        if (catalogView != null) {
            catalogView.setCatalogs(sectionPositions.keySet().toArray(new String[0]));
        }
        setNewData(items);
    }


}
