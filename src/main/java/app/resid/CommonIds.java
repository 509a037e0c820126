package app.resid;

/**
 * 公共资源 ID 常量
 */
public final class CommonIds {

    /**
     * Compile-time constant: callers inline this value, so changing it needs them rebuilt.
     */
    public static final int value = 2131034114;
}
