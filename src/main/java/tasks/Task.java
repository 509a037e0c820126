/*
 * Holds the outcome of an asynchronous operation: a result, an error or cancellation, all guarded
 * by one lock. Producers complete it once through the trySet methods, usually via
 * TaskCompletionSource; completion wakes waiters on the lock and runs the queued continuation
 * wrappers. continueWithOn either queues a wrapper or, if already complete, schedules the
 * continuation at once; the continuation's outcome completes a new task, which is returned so
 * calls can chain. callAsync does the same for a Callable. forResult hands out shared
 * pre-completed instances for null and booleans.
 */
package tasks;

import bolts.CancellationToken;
import bolts.ExecutorException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Represents an asynchronous operation.
 *
 * @param <TResult> The type of the result of the task.
 */
public class Task<TResult> {
    public static final ExecutorService BACKGROUND_EXECUTOR = BackgroundExecutors.getBackgroundExecutor();
    /**
     * The depth-limited executor: continuations run inline on the calling thread up to a nesting
     * depth of 15, and deeper ones go to the background pool.
     */
    public static final Executor IMMEDIATE_EXECUTOR = BackgroundExecutors.getScheduledExecutor();
    /**
     * Posts each runnable to the Android main looper.
     */
    public static final Executor UI_EXECUTOR = TaskExecutors.getMainThreadExecutor();

    /**
     * Shared, already-completed tasks returned by forResult, so callers get the same instance
     * every time.
     */
    public static Task<?> NULL_RESULT = new Task<>(null);
    /**
     * Boolean.TRUE selects the result constructor, not the boolean one, because that match needs
     * no unboxing; this task holds TRUE and is not cancelled.
     */
    public static Task<Boolean> TRUE_RESULT = new Task<>(Boolean.TRUE);
    public static Task<Boolean> FALSE_RESULT = new Task<>(Boolean.FALSE);
    /**
     * A primitive true selects the boolean constructor, so this shared task is cancelled.
     */
    public static Task<?> CANCELLED_TASK = new Task<>(true);

    public final Object lock = new Object();

    // All of the following are protected by 'lock'.
    public boolean completed;
    public boolean cancelled;
    /**
     * Set by getError or isFaulted once a non-null error is read; reset when an error is set.
     */
    public boolean errorObserved;
    public TResult result;
    public Exception error;
    public CancelRegistration registration;

    /**
     * Wrappers queued while incomplete; set to null after completion, which is safe because
     * continueWithOn adds only while completed is false under the same lock.
     */
    public List<Continuation<TResult, Void>> continuations = new ArrayList<>();

    public Task() {
    }

    public Task(TResult result) {
        trySetResult(result);
    }

    /**
     * False completes the task with a null result rather than leaving it pending.
     */
    public Task(boolean cancelled) {
        if (cancelled) {
            trySetCancelled();
        } else {
            trySetResult(null);
        }
    }

    /**
     * The continuation's return value becomes the result of completionSource; a
     * CancellationException cancels it and any other exception faults it.
     */
    public static <TContinuationResult, TResult> void runContinuation(
            final TaskCompletionSource<TContinuationResult> completionSource,
            final Continuation<TResult, TContinuationResult> continuation,
            final Task<TResult> task, Executor executor,
            final CancellationToken ct) {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        TContinuationResult result = continuation.then(task);
                        completionSource.setResult(result);
                    } catch (CancellationException e) {
                        completionSource.setCancelled();
                    } catch (Exception e) {
                        completionSource.setError(e);
                    }
                }
            });
        } catch (Exception ex) {
            // If the executor itself throws while accepting the runnable, the new task faults with
            // that exception wrapped in ExecutorException.
            completionSource.setError(new ExecutorException(ex));
        }
    }

    public static <TResult> Task<TResult> callAsync(final Callable<TResult> callable, final Executor executor) {
        return callAsyncInternal(callable, executor, null);
    }

    /**
     * The callable runs on the executor; its value, cancellation or exception completes tcs
     * exactly as in runContinuation.
     */
    public static <TResult> Task<TResult> callAsyncInternal(final Callable<TResult> callable,
                                                             final Executor executor, final CancellationToken ct) {
        final TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                        try {
                            tcs.setResult(callable.call());
                        } catch (CancellationException e) {
                            tcs.setCancelled();
                        } catch (Exception e) {
                            tcs.setError(e);
                        }
                }
            });
        } catch (Exception e) {
            tcs.setError(new ExecutorException(e));
        }
        // With a background executor the returned task may still be pending; with the inline
        // executor it is usually already complete.
        return tcs.getTask();
    }

    /**
     * The Unobserved error notifier.
     */
    public static ContinuationListener getUnobservedHandler() {
        return null;
    }


    /**
     * Handler for errors that were never observed.
     */
    public interface ContinuationListener {
    }

    /**
     * The returned task is new and already faulted, so continuations added later run at once.
     */
    public static <TResult> Task<TResult> forError(Exception error) {
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        tcs.setError(error);
        return tcs.getTask();
    }

    /**
     * forResult(false) returns FALSE_RESULT, the same instance every call; any other non-null
     * non-Boolean value gets a new completed task.
     */
    public static <TResult> Task<TResult> forResult(TResult value) {
        if (value == null) {
            @SuppressWarnings("unchecked")
            Task<TResult> result = (Task<TResult>) NULL_RESULT;
            return result;
        }
        if (value instanceof Boolean) {
            if ((Boolean) value) {
                @SuppressWarnings("unchecked")
                Task<TResult> result = (Task<TResult>) TRUE_RESULT;
                return result;
            } else {
                @SuppressWarnings("unchecked")
                Task<TResult> result = (Task<TResult>) FALSE_RESULT;
                return result;
            }
        }
        TaskCompletionSource<TResult> tcs = new TaskCompletionSource<>();
        tcs.setResult(value);
        return tcs.getTask();
    }

    /**
     * Schedules a Continuation to be run once this Task is complete.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        // The continuation runs on whichever thread completes this task, or inline in the caller
        // if it is already complete, subject to the depth limit.
        return continueWithOn(continuation, IMMEDIATE_EXECUTOR, null);
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithOn(final Continuation<TResult, TContinuationResult> continuation,
                                                                          final Executor executor, final CancellationToken ct) {
        boolean completed;
        final TaskCompletionSource<TContinuationResult> tcs = new TaskCompletionSource<>();
        // Checking completion and adding the wrapper under one lock means a concurrent trySet call
        // cannot complete the task in between and skip the wrapper.
        synchronized (lock) {
            completed = isCompleted();
            if (!completed) {
                continuations.add(new Continuation<TResult, Void>() {
                    @Override
                    public Void then(Task<TResult> task) {
                        runContinuation(tcs, continuation, task, executor, null);
                        return null;
                    }
                });
            }
        }
        if (completed) {
            // An already-complete task schedules the continuation directly, outside the lock.
            runContinuation(tcs, continuation, Task.this, executor, ct);
        }
        return tcs.getTask();
    }

    /**
     * Gets the Exception associated with this task. Returns
     * {@code null} if no Exception exists.
     */
    public Exception getError() {
        synchronized (lock) {
            // Reading an error marks it observed; a null error changes nothing.
            if (error != null) {
                errorObserved = true;
                if (registration != null) {
                    registration.cancel();
                    registration = null;
                }
            }
            return error;
        }
    }

    /**
     * Gets the result of this task.
     */
    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    /**
     * Whether this task has been cancelled.
     */
    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    /**
     * Whether this task has completed.
     * A task is complete if it has been canceled successfully, faulted due to error, or has a result set.
     */
    public boolean isCompleted() {
        synchronized (lock) {
            return completed;
        }
    }

    /**
     * Whether this task has faulted.
     */
    public boolean isFaulted() {
        synchronized (lock) {
            // Going through getError means isFaulted also marks the error observed; the nested
            // lock is allowed because Java monitors are reentrant.
            return getError() != null;
        }
    }

    /**
     * Called from the trySet methods with the lock held, so a continuation run inline by the
     * immediate executor executes while this task's lock is held.
     */
    public final void notifyContinuations() {
        synchronized (lock) {
            for (Continuation<TResult, Void> continuation : continuations) {
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    // then declares throws Exception, so checked exceptions are rethrown
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }
            continuations = null;
        }
    }

    /**
     * Sets the cancelled flag on the task if the task hasn't already been completed.
     *
     * @return Whether the cancelled flag was successfully set on this task.
     */
    public boolean trySetCancelled() {
        // Only the first trySet call completes the task; later ones return false, which
        // TaskCompletionSource turns into IllegalStateException.
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            cancelled = true;
            // Wakes any thread blocked waiting on lock before continuations run.
            lock.notifyAll();
            notifyContinuations();
            return true;
        }
    }

    /**
     * Sets the error flag on the task if the task hasn't already been completed.
     *
     * @return Whether the error flag was successfully set on this task.
     */
    public boolean trySetError(Exception error) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            this.error = error;
            // Cleared before continuations run, so a continuation that reads the error marks it
            // observed.
            errorObserved = false;
            lock.notifyAll();
            notifyContinuations();
            if (!errorObserved) {
                getUnobservedHandler();
            }
            return true;
        }
    }

    /**
     * Sets the result on the task if the task hasn't already been completed.
     *
     * @return Whether the result was successfully set on this task.
     */
    public boolean trySetResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            // The result is stored before continuations run, so each of them can read it through
            // getResult.
            this.result = result;
            lock.notifyAll();
            notifyContinuations();
            return true;
        }
    }
}
