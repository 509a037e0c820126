package app.modify;

/**
 * The text field that ModifyActivity edits, with the screen's title.
 */
public enum ModifyType {
    GROUP_NAME("群聊名称"),
    GROUP_INTRO("群简介"),
    GROUP_NOTICE("群公告"),
    GROUP_NICK("我在本群的昵称"),
    CURR_NICK("昵称"),
    CURR_SIGN("个性签名"),
    USER_REMARK_NAME("备注名"),
    ADVISE("意见反馈");

    public final String title;

    ModifyType(String title) {
        this.title = title;
    }
}
