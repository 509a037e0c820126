/*
 * Holds four named integer constants that other code can use instead of the raw numbers.
 */
package app.resid;

/**
 * 资源 ID 常量
 */
public final class DialogIds {

    public static final int first = 2131886704;

    public static final int second = 2131886705;

    public static final int third = 2131886707;

    public static final int fourth = 2131886706;
}
