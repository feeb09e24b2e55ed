package unnamed;

/** Runs a callback on the main thread, after the current message. */
public class UiTasks {
    UiTasks() {
    }

    public static void post(Task task) {
        MainExecutor.INSTANCE.execute(task::execute);
    }
}
