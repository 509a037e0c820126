/*
 * Mutable holder for a contact's name, avatar, remark and phone, with all fields public.
 */
package app.model;

public class ContactInfo {
    public String name, avatar, remark;
    public String phone;

    public ContactInfo(String name, String avatar, String remark, String phone) {
        this.name = name;
        this.avatar = avatar;
        this.remark = remark;
        this.phone = phone;
    }
}
