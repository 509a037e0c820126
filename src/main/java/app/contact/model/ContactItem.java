/*
 * Holds one contact-list entry, either a friend or a group, and each constructor fills one field
 * and leaves the other null.
 */
package app.contact.model;

import com.oblaria.httpclient.model.response.MailListResp;

public class ContactItem {

    public MailListResp.Friend friend;

    public MailListResp.Group group;

    public ContactItem(MailListResp.Friend friend) {
        this.friend = friend;
    }

    public ContactItem(MailListResp.Group group) {
        this.group = group;
    }

}
