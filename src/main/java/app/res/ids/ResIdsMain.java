/*
 * Holds one int constant set in a static block, so it is not a compile-time constant and readers
 * load it at run time instead of inlining it.
 */
package app.res.ids;

public final class ResIdsMain {

    public static final int value;

    static {
        value = 2131558456;
    }

}
