package widget;

import android.content.Context;

import java.util.function.Supplier;

/**
 * Holds the supplier of a context until release.
 */
public class ContextHolder {

    public Supplier<Context> supplier;

    public ContextHolder(Supplier<Context> supplier) {
        this.supplier = supplier;
    }

    public void release() {
        supplier = null;
    }
}
