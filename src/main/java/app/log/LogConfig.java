/*
 * Holds the switch that AppLogger checks on every log call; it is false until something sets it.
 */
package app.log;

/** 应用日志开关 */
public class LogConfig {
    public static boolean enabled;
}
