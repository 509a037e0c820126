package app.bootstrap;

/** 资源 ID 常量。 */
public final class LayoutIds {

    /**
     * A static final int, so callers inline it and must be recompiled if it changes.
     */
    public static final int layoutId = 2130968960;
}
