/*
 * A one-shot result guarded by a single lock. Whichever of trySetResult, trySetException or
 * trySetCanceled runs first wins; later attempts return false, or throw through setResult and
 * setException. Listeners added before completion wait in a list that runWaiting drains once, and
 * listeners added after completion are posted at once; in both cases each listener goes through
 * its own executor. continueWith and continueWithTask chain a new Task2 whose outcome follows the
 * continuation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A result that comes later: completed once with a value, an exception, or cancelled, and
 * handed to the listeners added before or after that.
 */
public class Task2 implements ApiTask, ApiCall, TaskResult, PendingResult, PendingTask, AsyncResult,
        CallResult, ResultTask, AsyncOperation, CallTask, PendingCall {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Object result;
    public Exception exception;
    /** Listeners waiting for completion; null once the task has completed. */
    private ArrayList<Runnable> waiting = new ArrayList<>();

    @Override
    public boolean isComplete() {
        synchronized (this.lock) {
            return this.complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (this.lock) {
            // A cancelled or failed task is complete but not successful.
            return this.complete && !this.canceled && this.exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (this.lock) {
            return this.canceled;
        }
    }

    @Override
    public Object getResult() {
        synchronized (this.lock) {
            // Checked in order: not complete, then cancelled, then failed, each with its own
            // exception; the failure is wrapped in RethrownException, which unwrap strips again
            // for continuations.
            if (!this.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (this.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (this.exception != null) {
                throw new RethrownException(this.exception);
            }
            return this.result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    public void setResult(Object result) {
        if (!trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public void setException(Exception exception) {
        if (!trySetException(exception)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object result) {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            // The flag and value are set under the lock, but runWaiting is called after the lock
            // is released, so the lock is not held while listener code runs.
            this.complete = true;
            this.result = result;
        }
        runWaiting();
        return true;
    }

    public boolean trySetException(Exception exception) {
        // A null exception is refused, because a completed task with a null exception would read
        // as successful.
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.exception = exception;
        }
        runWaiting();
        return true;
    }

    public boolean trySetCanceled() {
        synchronized (this.lock) {
            if (this.complete) {
                return false;
            }
            this.complete = true;
            this.canceled = true;
        }
        runWaiting();
        return true;
    }

    private void runWaiting() {
        ArrayList<Runnable> actions;
        synchronized (this.lock) {
            // Swapping the list for null under the lock means completion drains it once;
            // whenComplete tests complete under the same lock, so no listener is added after the
            // swap and lost.
            actions = this.waiting;
            this.waiting = null;
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    /** Runs action on executor once the task has completed. */
    private Task2 whenComplete(Executor executor, Runnable action) {
        // Every action is posted through its executor, whether it waited in the list or the task
        // had already completed.
        Runnable posted = () -> executor.execute(action);
        synchronized (this.lock) {
            if (!this.complete) {
                this.waiting.add(posted);
                return this;
            }
        }
        // Already complete: post immediately, outside the lock.
        posted.run();
        return this;
    }

    @Override
    public Task2 addOnSuccessListener(Executor executor, SuccessCallback listener) {
        return whenComplete(executor, () -> {
            // A cancelled or failed task skips the success listener without any call.
            if (isSuccessful()) {
                try {
                    listener.onSuccess(this.result);
                } catch (Exception e) {
                    throw rethrow(e);
                }
            }
        });
    }

    @Override
    public Task2 addOnFailureListener(Executor executor, FailureConsumer listener) {
        return whenComplete(executor, () -> {
            // A cancelled task has no exception, so failure listeners are not called on
            // cancellation.
            Exception failure = getException();
            if (failure != null) {
                listener.onFailure(failure);
            }
        });
    }

    @Override
    public Task2 addOnCompleteListener(Executor executor, FailureListener listener) {
        return whenComplete(executor, () -> {
            try {
                listener.onTaskComplete(this);
            } catch (Exception e) {
                throw rethrow(e);
            }
        });
    }

    @Override
    public Task2 continueWith(Executor executor, CancelListener continuation) {
        Task2 next = new Task2();
        whenComplete(executor, () -> {
            try {
                // The continuation receives this task itself; if it calls getResult on a failed
                // task, unwrap hands next the original cause rather than the RethrownException.
                next.setResult(continuation.then(this));
            } catch (Exception e) {
                next.setException(unwrap(e));
            }
        });
        return next;
    }

    @Override
    public Task2 continueWithTask(Executor executor, CancelListener continuation) {
        Task2 next = new Task2();
        whenComplete(executor, () -> {
            Task2 followed;
            try {
                followed = (Task2) continuation.then(this);
            } catch (Exception e) {
                next.setException(unwrap(e));
                return;
            }
            if (followed == null) {
                next.setException(new NullPointerException("Continuation returned null"));
                return;
            }
            // Copies the followed task's outcome (cancelled, failed or its result) onto next once
            // that task completes.
            followed.whenComplete(ImmediateExecutor.INSTANCE, () -> {
                if (followed.isCanceled()) {
                    next.trySetCanceled();
                } else if (followed.getException() != null) {
                    next.setException(followed.getException());
                } else {
                    next.setResult(followed.result);
                }
            });
        });
        return next;
    }

    /** A continuation that read a failed task's result throws RethrownException: pass on its cause. */
    private static Exception unwrap(Exception e) {
        // Only a RethrownException whose cause is an Exception is unwrapped; anything else passes
        // unchanged.
        return e instanceof RethrownException && e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
    }

    /** Lets a listener's checked exception leave the executor like an unchecked one. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is and the declared
        // RuntimeException is never returned.
        throw (T) thrown;
    }
}
