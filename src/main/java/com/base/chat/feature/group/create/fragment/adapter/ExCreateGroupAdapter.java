/*
 * Builds the sectioned contact list. buildItems walks the Friend list and starts a new header row
 * whenever chatindex differs from the previous contact. It records each header's row position by
 * section key. The current user is either dropped or placed first under "#". setContacts stores
 * the keyword, builds rows, pushes section keys to the catalog view and sets the data. bindCatalog
 * makes a touch on the catalog scroll to that section.
 */
package com.base.chat.feature.group.create.fragment.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.chat.widget.ContactsCatalogView;
import com.oblaria.httpclient.model.response.MailListResp;

import app.http3.HttpSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.contacts.ContactItem;
import app.contacts.SectionHeader;

public class ExCreateGroupAdapter extends CreateGroupAdapter {

  /**
   * Maps section key to header row position. Insertion order decides the catalog order, and a key
   * seen again later overwrites its position.
   */
  public LinkedHashMap<String, Integer> sectionIndexes = new LinkedHashMap<>();
  public ContactsCatalogView catalogView;
  public List<ContactItem> items = new ArrayList<>();

  /**
   * Set to the full list size in setContacts, and reduced by one when the current user is skipped.
   * For example, 10 contacts including self with includeCurrentUser false gives 9.
   */
  public int contactCount = 0;

  public void bindCatalog(ContactsCatalogView catalogView, final RecyclerView recyclerView) {
    this.catalogView = catalogView;
    catalogView.setOnTouchChangedListener(new ContactsCatalogView.OnTouchChangedListener() {
      @Override public void onTouchChanged(String s) {
        scrollToSection(s, recyclerView);
      }
    });
  }

  public final void buildItems(List<MailListResp.Friend> contacts, boolean includeCurrentUser) {
    if (contacts == null) contacts = new ArrayList<>(0);
    sectionIndexes.clear();
    items.clear();
    String currentUserId = String.valueOf(HttpSettings.getCurrUserId());
    final int size = contacts.size();
    String lastIndex = null;
    for (int index = 0; index < size; index++) {
      MailListResp.Friend contact = contacts.get(index);
      // The current user is either skipped or listed first under "#"
      if (currentUserId != null && currentUserId.equals(String.valueOf(contact.uid))) {
        if (!includeCurrentUser) {
          contactCount--;
          continue;
        }
        // This rewrites the passed Friend's chatindex itself.
        contact.chatindex = "#";
      }
      // A header is opened only when chatindex changes from the previous contact, so contacts are
      // grouped by consecutive runs.
      if (lastIndex == null || !lastIndex.equals(contact.chatindex)) {
        lastIndex = contact.chatindex;
        ContactItem section = new ContactItem(new SectionHeader(lastIndex));
        if (currentUserId != null && currentUserId.equals(String.valueOf(contact.uid))) {
          // The current user's header goes to row 0 and the contact itself to row 1.
          items.add(0, section);
        }
        else {
          items.add(section);
        }
        // The position is looked up right after insertion, so it reflects where the header sits at
        // this moment.
        sectionIndexes.put(lastIndex, items.indexOf(section));
      }

      if (currentUserId != null && currentUserId.equals(String.valueOf(contact.uid))) {
        items.add(1, new ContactItem(contact));
      }
      else {
        items.add(new ContactItem(contact));
      }
    }
  }

  public final void scrollToSection(String section, RecyclerView recyclerView) {
    Integer position = sectionIndexes.get(section);
    // A catalog key with no section is ignored.
    if (position == null) {
      return;
    }
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Scrolling works only with a LinearLayoutManager; offset 0 puts the header at the top edge.
    if (layoutManager instanceof LinearLayoutManager) {
      ((LinearLayoutManager) (layoutManager)).scrollToPositionWithOffset(position, 0);
    }
  }

  public void setContacts(List<MailListResp.Friend> contacts, String keyword,
      boolean includeCurrentUser) {
    // contactCount starts at the full size; buildItems then adjusts it.
    contactCount = contacts.size();
    setKeyword(keyword);
    buildItems(contacts, includeCurrentUser);
    ContactsCatalogView catalogView = this.catalogView;
    if (catalogView != null) {
      // The catalog gets the section keys in insertion order.
      catalogView.setCatalogs(sectionIndexes.keySet().toArray(new String[0]));
    }
    setNewData(items);
  }
}
