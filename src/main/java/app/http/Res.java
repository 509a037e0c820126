/*
 * Holds one layout resource identifier as a compile-time integer constant.
 */
package app.http;

public final class Res {
  public static final int layoutId = 2131820617;
}
