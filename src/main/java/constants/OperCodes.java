/*
 * Plain int constants, so a notice's code is compared with ==. cancelTop reverses setTop.
 */
package constants;

/**
 * 会话操作通知（WxUserOperNtf.oper）的操作码
 */
public class OperCodes {
    public static final int removeChat = 1;
    public static final int leaveChat = 2;
    public static final int dissolveChat = 3;
    public static final int quitChat = 5;
    public static final int setTop = 6;
    public static final int cancelTop = 7;
    public static final int mute = 8;
}
