/*
 * The two modes share four untyped fields. Mode 0 uses them as lock, task queue, background
 * delegate and current task, while mode 1 keeps an executor, two TaskCompletion objects and a
 * Listener in the same slots. The constructor that is chosen fixes the mode, and execute casts
 * each field to match it.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Mode 0 queues tasks and runs them one after another on the delegate.
 * Mode 1 forwards tasks to an executor and reports a rejected task.
 */
public final class SerialExecutor implements Executor {
    public final byte mode;
    /**
     * In mode 0, active holds the task last handed to the delegate; null means none is pending, so
     * execute must start the queue itself.
     */
    public Object active;
    public final Object delegate;
    public final Object lock;
    public final Object tasks;

    public SerialExecutor(BackgroundExecutor executor) {
        this.mode = 0;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.delegate = executor;
    }

    public void scheduleNext() {
        synchronized (this.lock) {
            // poll returns null on an empty queue, which resets active to null. Doing this under
            // the lock keeps the queue and active consistent with execute.
            Runnable runnable = (Runnable) ((ArrayDeque) this.tasks).poll();
            this.active = runnable;
            if (runnable != null) {
                ((BackgroundExecutor) this.delegate).execute(runnable);
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                synchronized (this.lock) {
                    DispatchTask intentToExecute = new DispatchTask(this, runnable, (byte) 0);
                    ((ArrayDeque) this.tasks).add(intentToExecute);
                    if (((Runnable) this.active) == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                Executor executor = (Executor) this.lock;
                TaskCompletion firstCompletion = (TaskCompletion) this.tasks;
                TaskCompletion secondCompletion = (TaskCompletion) this.delegate;
                Listener listener = (Listener) this.active;
                try {
                    executor.execute(runnable);
                    return;
                } catch (RuntimeException e) {
                    // A rejected task goes to the listener only while the first completion's task
                    // is unfinished; otherwise the second completion is finished instead. The
                    // exception is rethrown either way.
                    if (((Task2) firstCompletion.task).isComplete()) {
                        secondCompletion.finish();
                    } else {
                        listener.onError(e);
                    }
                    throw e;
                }
        }
    }

    public SerialExecutor(Executor executor, TaskCompletion firstCompletion, TaskCompletion secondCompletion, Listener listener) {
        this.mode = 1;
        this.lock = executor;
        this.tasks = firstCompletion;
        this.delegate = secondCompletion;
        this.active = listener;
    }
}
