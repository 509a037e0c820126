/*
 * Member row kinds; value is the item type MemberSection reports.
 */
package app.member;

public enum MemberKind {
    FRIEND(1),
    GROUP(2);
    
    public final int value;
    
    MemberKind(int value) {
        this.value = value;
    }
}
