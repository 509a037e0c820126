package tasks;

/**
 * A registration on a task. Cancelling it is not supported.
 */
public class CancelRegistration {
    /**
     * Throwing null raises a NullPointerException, so every call fails.
     */
    public void cancel() {
        throw null;
    }
};
