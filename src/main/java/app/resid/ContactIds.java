/*
 * Holds four named integer constants that other code can use instead of the raw numbers.
 */
package app.resid;

/**
 * 资源 ID 常量
 */
public final class ContactIds {

    public static final int first = 2131231554;

    public static final int second = 2131231556;

    public static final int third = 2131231564;

    public static final int fourth = 2131231565;
}
