package tasks;

/**
 * A TaskCompletionSource represents the producing side of a Task. When you create a TaskCompletionSource, it creates a new Task that you can control by
 * calling setResult, setError, or setCancelled methods on the TaskCompletionSource.
 */
public class TaskCompletionSource<TResult> {
    /**
     * One task per source. It can be completed only once.
     */
    public final Task<TResult> task = new Task<>();

    /**
     * Gets the Task associated with this TaskCompletionSource.
     */
    public Task<TResult> getTask() {
        return task;
    }

    /**
     * Completes the Task by putting it in the cancelled state.
     */
    public void setCancelled() {
        // The set* methods throw IllegalStateException on a second completion. The try* methods
        // return false instead.
        if (!trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }

    /**
     * Completes the Task by putting it in the faulted state.
     *
     * @param error The Exception to put in the faulted state.
     */
    public void setError(Exception error) {
        if (!trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    /**
     * Completes the Task by putting it in the completed state and sets the result.
     */
    public void setResult(TResult result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    /**
     * Attempts to cancel the Task.
     *
     * @return Whether the task was cancelled.
     */
    public boolean trySetCancelled() {
        return task.trySetCancelled();
    }

    /**
     * Attempts to mark the task as faulted and sets the error.
     *
     * @return Whether the task was marked faulted.
     */
    public boolean trySetError(Exception error) {
        return task.trySetError(error);
    }

    /**
     * Attempts to set the result of the task. Do not call this particular method if you intend to call trySetCancelled or trySetError
     *
     * @return Whether the result was set.
     */
    public boolean trySetResult(TResult result) {
        return task.trySetResult(result);
    }
}
