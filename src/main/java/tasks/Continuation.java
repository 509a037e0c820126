package tasks;

/**
 * Represents an operation which will be scheduled to run upon a Task
 * completion. The operation is handed the completed Task, and returns a result,
 * which will be the result of the Task returned by
 * {@link Task#continueWith(Continuation)} , for example.
 *
 * @param <TTaskResult> Type returned by the Task that this Continuation will be scheduled
 *                      to run after.
 * @param <TResult>     Type that this Continuation will return if ran.
 * @see Task
 */
public interface Continuation<TTaskResult, TResult> {
    /**
     * Performs an operation when a Task is complete, and returns the result,
     * which will be the result of the Task returned by
     * {@link Task#continueWith(Continuation)} , for example.
     *
     * @param task The completed Task.
     * @return The result of the Task, if any.
     * @throws Exception If an error occurred during the operation.
     */
    TResult then(Task<TTaskResult> task) throws Exception;
}
