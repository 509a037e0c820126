/*
 * Holds static switches for network debug mode and logging; both are false until set.
 */
package app.net;

/** 网络调试与日志开关 */
public class NetConfig {
    public static boolean debug;
    public static boolean logEnabled;
}
