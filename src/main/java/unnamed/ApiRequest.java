/*
 * Spells out the task contract as five status and result accessors plus five abstract methods for
 * listeners and continuations. Every default method only forwards to one of the three
 * addOn...Listener methods. Where no executor is passed, the default fills in
 * MainExecutor.INSTANCE. The defaults differ only in their name, in whether they take an executor,
 * and in which listener type they accept. So whichever name a caller picks, the listener ends up
 * in one of the same three registrations.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * What callers can do with a task. Task2 is its one implementation; ApiTask, PendingTask,
 * CallResult... are this same interface under the other names callers declare it with.
 * Listeners run on the executor they are given, else on the main thread, each once: when the
 * task completes, or at once if it already has. The default methods are the other names the
 * callers add listeners with.
 */
public interface ApiRequest {
    boolean isComplete();

    boolean isSuccessful();

    boolean isCanceled();

    /** The result; throws RethrownException around the failure if the task failed. */
    Object getResult();

    Exception getException();

    /**
     * Each registration returns a Task2. That lets every forwarding default below return it
     * unchanged, and lets a caller chain further listeners onto the result.
     */
    Task2 addOnSuccessListener(Executor executor, SuccessCallback listener);

    Task2 addOnFailureListener(Executor executor, FailureConsumer listener);

    Task2 addOnCompleteListener(Executor executor, FailureListener listener);

    /** A task completed with what continuation returns, or with the exception it throws. */
    Task2 continueWith(Executor executor, CancelListener continuation);

    /** A task completed like the task that continuation returns. */
    Task2 continueWithTask(Executor executor, CancelListener continuation);

    /**
     * The forms without an executor deliver through MainExecutor.INSTANCE. A listener that does
     * slow work should use an overload that takes its own executor.
     */
    default Task2 addOnSuccessListener(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addOnFailureListener(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addOnCompleteListener(FailureListener listener) {
        return addOnCompleteListener(MainExecutor.INSTANCE, listener);
    }

    // The other names the callers add listeners with. Without an executor, onComplete,
    // addListener and addCallback take each kind of listener: its type picks which.
    default Task2 addSuccessListener(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    default Task2 addSuccessListener(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 onSuccess(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    default Task2 addOnSuccess(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    default Task2 addOnSuccess(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addSuccessListenerOn(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    default Task2 addOnSuccessListenerOn(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    /**
     * Despite its name, this starts no work; it only registers a success listener on the given
     * executor.
     */
    default Task2 submitOn(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    default Task2 f(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    /**
     * This only registers a success listener on the given executor; nothing is run here.
     */
    default Task2 execute(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    default Task2 addFailureListener(Executor executor, FailureConsumer listener) {
        return addOnFailureListener(executor, listener);
    }

    default Task2 addFailureListener(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 onFailure(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addOnFailure(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addFailureCallback(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addErrorListener(Executor executor, FailureConsumer listener) {
        return addOnFailureListener(executor, listener);
    }

    /**
     * listen, fetch and send each register a success listener on the main thread; none of them
     * issues a request.
     */
    default Task2 listen(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 fetch(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 send(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 onError(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 c(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addOnComplete(Executor executor, FailureListener listener) {
        return addOnCompleteListener(executor, listener);
    }

    default Task2 addOnComplete(FailureListener listener) {
        return addOnCompleteListener(MainExecutor.INSTANCE, listener);
    }

    /**
     * With an executor, only the SuccessCallback form of onComplete exists, so it registers for
     * success only. A FailureListener that needs its own executor must go through addOnComplete.
     */
    default Task2 onComplete(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    default Task2 onComplete(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 onComplete(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 onComplete(FailureListener listener) {
        return addOnCompleteListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addListener(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    default Task2 addListener(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addListener(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addListener(FailureListener listener) {
        return addOnCompleteListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addCallback(Executor executor, SuccessCallback listener) {
        return addOnSuccessListener(executor, listener);
    }

    default Task2 addCallback(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addCallback(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addCallback(FailureListener listener) {
        return addOnCompleteListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 addCompleteListener(FailureListener listener) {
        return addOnCompleteListener(MainExecutor.INSTANCE, listener);
    }

    default Task2 whenDone(FailureListener listener) {
        return addOnCompleteListener(MainExecutor.INSTANCE, listener);
    }

    /**
     * This registers only a success listener, on the main thread, and accepts no FailureConsumer.
     */
    default Task2 onCancelOrError(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    /**
     * Registers a success listener on the main thread, the same as addOnSuccess.
     */
    default Task2 enqueue(SuccessCallback listener) {
        return addOnSuccessListener(MainExecutor.INSTANCE, listener);
    }

    /**
     * This takes a FailureConsumer, so it registers a failure listener on the main thread rather
     * than sending anything.
     */
    default Task2 submit(FailureConsumer listener) {
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }

    /** One listener for both outcomes. */
    default <L extends SuccessCallback & FailureConsumer> Task2 onResult(L listener) {
        // The bound L lets one object that is both a SuccessCallback and a FailureConsumer, such
        // as ApiErrorHandler, be passed once. It is added for success first, then for failure. The
        // Task2 returned is the one from the failure registration.
        addOnSuccessListener(MainExecutor.INSTANCE, listener);
        return addOnFailureListener(MainExecutor.INSTANCE, listener);
    }
}
