package tasks;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A utility class that provides ExecutorService for tasks work.
 * <p/>
 * This always provides the same executor, to prevent spawning too many threads.
 */
public final class TaskExecutors {
    /**
     * Built before CPU_COUNT is assigned; the constructor does not read any of the pool sizes.
     */
    public static final TaskExecutors INSTANCE = new TaskExecutors();
    public static final int CPU_COUNT = Runtime.getRuntime()
            .availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    /**
     * With 4 processors: core 5 threads, maximum 9. The pool only adds threads past the core size
     * when the queue refuses a task, and an unbounded LinkedBlockingQueue never refuses one.
     */
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    public final Executor mainThreadExecutor;

    /**
     * An Executor that runs on the UI thread.
     */
    public static class MainThreadExecutor implements Executor {
        @Override
        public void execute(Runnable runnable) {
            // Posts to the main looper even when already on the main thread, so the runnable
            // always runs later, never inline.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public TaskExecutors() {
        this.mainThreadExecutor = new MainThreadExecutor();
    }

    /**
     * Creates a thread pool whose core threads time out when idle.
     *
     * @return the newly created thread pool
     */
    public static ExecutorService createBackgroundPool() {
        // The 1-second keep-alive also applies to core threads once core timeout is enabled below,
        // so an idle pool shrinks to zero threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreTimeout(executor, true);
        return executor;
    }

    /**
     * An executor which runs on the UI thread.
     * @return the executor
     */
    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    @SuppressLint("NewApi")
    public static void allowCoreTimeout(ThreadPoolExecutor executor,
                                         boolean value) {
        executor.allowCoreThreadTimeOut(value);
    }
}
