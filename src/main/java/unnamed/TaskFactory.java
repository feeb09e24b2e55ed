/*
 * Builds a task already completed with the given result, so its listeners are posted as soon as
 * they are added.
 */
package unnamed;

/** Tasks made already complete. */
public final class TaskFactory {
    private TaskFactory() {
    }

    public static Task2 forResult(Object result) {
        Task2 task = new Task2();
        task.setResult(result);
        return task;
    }
}
