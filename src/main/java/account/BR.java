/*
 * Constant variable ids; bindings match setVariable and onFieldChange arguments against them.
 */
package account;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int fragment = 2;

  public static final int model = 3;

  public static final int viewModel = 4;
}
