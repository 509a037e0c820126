/*
 * The flag is static and mutable, so any code can change it at runtime; it starts as true.
 */
package app.remark;

public class FeatureFlags {
    //是否开启备注功能
    public static boolean enabled = true;
}
