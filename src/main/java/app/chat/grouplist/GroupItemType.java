/*
 * Item type codes for the group list; GROUP maps to adapter view type 2.
 */
package app.chat.grouplist;

public enum GroupItemType {
    GROUP(2);
    public int value;
    GroupItemType(int value){
        this.value = value;
    }
}
