/*
 * Maps the numeric ct content type to a constant. valueOf(int) scans the constants and returns
 * null for a value none of them holds.
 */
package com.oblaria.imclient.model.body.wx.msg;

/**
 * 消息内容类型（消息的 ct 字段）
 */
public enum InnerMsgType {
    TEXT(1),
    BLOG(2),
    FILE(3),
    AUDIO(4),
    VIDEO(5),
    IMAGE(6),
    CARD(7),
    IMAGE_MIX_VIDEO(8),
    RED_PAPER(9),
    CALL_AUDIO(10),
    CALL_VIDEO(11),
    GIF(12),
    TEMPLATE(13),
    JOIN_GROUP_APPLY(14);

    public final int value;

    InnerMsgType(int value) {
        this.value = value;
    }

    /**
     * @return 未知的类型返回 null
     */
    public static InnerMsgType valueOf(int value) {
        // Example: 12 returns GIF, while 0 or 15 returns null, so callers must check for null
        // before switching on the result.
        for (InnerMsgType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
