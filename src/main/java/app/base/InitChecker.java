package app.base;

import java.util.Objects;

public final class InitChecker {

    @FunctionalInterface
    public interface InitializedChecker {
        boolean isInitialized();
    }

    public static boolean alwaysTrue() {
        return true;
    }

    /**
     * Defaults to always initialized; volatile so a checker set on one thread is seen by others.
     */
    public static volatile InitializedChecker checker =
            InitChecker::alwaysTrue;

    public static void setChecker(InitializedChecker initializedChecker) {
        // Null is rejected, so checker is never null.
        checker = Objects.requireNonNull(initializedChecker, "checker");
    }

    public static boolean isInitRequired(boolean initializedRequired) {
        // With false this is always false; with true it is true only while the checker reports not
        // initialized.
        return initializedRequired && !checker.isInitialized();
    }
}
