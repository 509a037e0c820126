package tasks;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * A utility class that provides ExecutorService for tasks work.
 * <p/>
 * This always provides the same executor, to prevent spawning too many threads.
 */
public final class BackgroundExecutors {

    public static final BackgroundExecutors INSTANCE = new BackgroundExecutors();

    public final ExecutorService backgroundExecutor;
    public final ScheduledExecutorService scheduledExecutor;
    public final Executor boundedExecutor;

    public BackgroundExecutors() {
        // On Android this is the sized pool from TaskExecutors. Elsewhere it is a cached pool with
        // no thread limit.
        backgroundExecutor = isAndroid() ? TaskExecutors.createBackgroundPool() : Executors
                .newCachedThreadPool();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        boundedExecutor = new DepthLimitedExecutor();
    }

    /**
     * The shared background executor.
     *
     * @return the executor
     */
    public static ExecutorService getBackgroundExecutor() {
        return INSTANCE.backgroundExecutor;
    }

    /**
     * An executor that runs actions on the calling thread up to a limited
     * nesting depth and hands deeper ones to the background executor.
     *
     * @return the executor
     */
    public static Executor getScheduledExecutor() {
        return INSTANCE.boundedExecutor;
    }

    /**
     * Runs each command inline on the calling thread until this thread is 15 calls deep. The 16th
     * nested call goes to the background executor, which caps stack growth from chained
     * continuations.
     */
    public static class DepthLimitedExecutor implements Executor {
        private static final int MAX_DEPTH = 15;

        /**
         * Kept per thread, so nesting on one thread does not affect the count on another.
         */
        public ThreadLocal<Integer> depth = new ThreadLocal<>();

        @Override
        public void execute(Runnable command) {
            int depth = incrementDepth();
            try {
                if (depth <= MAX_DEPTH) {
                    command.run();
                } else {
                    getBackgroundExecutor().execute(command);
                }
            } finally {
                // In finally so the count drops even when the command throws.
                decrementDepth();
            }
        }

        public final int incrementDepth() {
            Integer oldDepth = depth.get();
            if (oldDepth == null) {
                oldDepth = 0;
            }
            int newDepth = oldDepth + 1;
            depth.set(newDepth);
            return newDepth;
        }

        public final int decrementDepth() {
            Integer oldDepth = depth.get();
            if (oldDepth == null) {
                oldDepth = 0;
            }
            int newDepth = oldDepth - 1;
            if (newDepth == 0) {
                // Removed at zero so pooled threads keep no leftover entry.
                depth.remove();
            } else {
                depth.set(newDepth);
            }
            return newDepth;
        }
    }

    /**
     * Decided from the java.runtime.name property. A missing property means not Android.
     */
    public static boolean isAndroid() {
        String javaRuntimeName = System.getProperty("java.runtime.name");
        if (javaRuntimeName == null) {
            return false;
        }
        // Locale.US keeps the lowercasing independent of the device's default locale.
        javaRuntimeName = javaRuntimeName.toLowerCase(Locale.US);
        return javaRuntimeName.contains("android");
    }
}
