/*
 * Group operation notice: oper codes the operation, Oper.valueOf turns the code into a constant,
 * bizdata carries extra data, and chatItems holds the updated chat.
 */
package com.oblaria.imclient.model.body.wx;

import com.oblaria.imclient.model.body.wx.internal.ChatItems;

/**
 * 群操作通知（命令 750）
 */
public class WxGroupOperNtf {
    public int oper;
    public String chatlinkid;
    /** 操作数据，撤回（oper 9）时为被撤回消息的 mid */
    public String bizdata;
    public ChatItems chatItems;

    public enum Oper {
        UNGROUP(1),
        UPDATE_GROUP_NAME(2),
        REJOIN_GROUP(3),
        CHANGE_OUT_GROUP(4),
        KICK_OUT_GROUP(5),
        EXIT_GROUP(6),
        DEL_GROUP(26);

        public final int value;

        Oper(int value) {
            this.value = value;
        }

        /**
         * @return 未知的操作返回 null
         */
        public static Oper valueOf(int value) {
            // Linear scan over the constants. Value 9, named in the bizdata comment, has no
            // constant and returns null like any unknown code. A switch on a null enum throws, so
            // callers must test for null first.
            for (Oper oper : values()) {
                if (oper.value == value) {
                    return oper;
                }
            }
            return null;
        }
    }
}
