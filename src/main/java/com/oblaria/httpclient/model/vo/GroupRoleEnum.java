package com.oblaria.httpclient.model.vo;

/**
 * A member's role in a group, from the grouprole value: 1 owner, 2 member, 3 manager.
 */
public enum GroupRoleEnum {
    OWNER(1), MEMBER(2), MGR(3);

    public final int value;

    GroupRoleEnum(int value) {
        this.value = value;
    }

    /** The role of a grouprole value; MEMBER for any unknown value. */
    public static GroupRoleEnum valueOf(int value) {
        for (GroupRoleEnum role : values()) {
            if (role.value == value) {
                return role;
            }
        }
        return MEMBER;
    }
}
