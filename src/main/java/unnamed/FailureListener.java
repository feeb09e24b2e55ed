package unnamed;

/** Called with the task itself once it completes, whether it succeeded or failed. */
public interface FailureListener {
    void onTaskComplete(Task2 task) throws Exception;
}
