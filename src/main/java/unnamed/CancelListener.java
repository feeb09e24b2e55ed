package unnamed;

/**
 * A continuation: called with the completed task, its return value becomes the result of the
 * task that continueWith returns (for continueWithTask, the task it returns is followed).
 */
public interface CancelListener {
    Object then(Task2 task) throws Exception;
}
