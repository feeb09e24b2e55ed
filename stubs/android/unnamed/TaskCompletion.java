// Stand-in for Play services' tasks completion marker: the task it watches, and whether it was finished.
package unnamed;

public final class TaskCompletion {
    public final Object task;
    public volatile boolean finished;

    public TaskCompletion(Object task) {
        this.task = task;
    }

    public void finish() {
        finished = true;
    }
}
