package app.message;

/**
 * Kinds of chat message as the message list shows them; the value is the list's item view type.
 */
public enum MessageType {
    unknown(0),
    text(1),
    tip(2),
    image(3),
    gif(4),
    video(5),
    file(6),
    card(7),
    call(8),
    audio(9),
    imageMixVideoTxt(10),
    joinGroupApply(11),
    template(12),
    blog(13),
    redPaper(14);

    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown values give unknown.
     */
    public static MessageType valueOf(int value) {
        for (MessageType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return unknown;
    }
}
