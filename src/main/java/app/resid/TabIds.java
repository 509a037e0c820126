/*
 * Holds two named integer constants for use in place of the raw numbers.
 */
package app.resid;

/**
 * 资源 ID 常量
 */
public final class TabIds {

    public static final int first = 2131492871;

    public static final int second = 2131492872;
}
