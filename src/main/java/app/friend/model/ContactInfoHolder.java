/*
 * Pairs a LinkInfo with a Tag, stored as remark, exactly as passed in.
 */
package app.friend.model;

public class ContactInfoHolder {

    public LinkInfo info;
    public Tag remark;

    public ContactInfoHolder(LinkInfo linkInfo, Tag tag) {
        this.info = linkInfo;
        this.remark = tag;
    }

}
