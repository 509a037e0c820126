/*
 * Lists the two contact kinds, each with an int view-type value and a display label.
 */
package app.contact.model;

public enum ContactType {

    FRIEND(1, "好友"),
    GROUP(2, "群聊"),

    ;

    public final int value;
    public final String text;

    ContactType(int value, String text){
        this.value = value;
        this.text = text;
    }

}
