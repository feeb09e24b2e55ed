package unnamed;

/**
 * A callback run with no argument. Callers run it under several names; all of them run
 * execute().
 */
public interface Task {
    Object execute();

    default Object run() {
        return execute();
    }

    default Object invoke() {
        return execute();
    }

    default Object call() {
        return execute();
    }

    default Object complete() {
        return execute();
    }

    default Object calistir() {
        return execute();
    }

    default Object dispatch() {
        return execute();
    }

    default Object dismiss() {
        return execute();
    }

    default Object finish() {
        return execute();
    }

    default Object perform() {
        return execute();
    }

    default Object stop() {
        return execute();
    }

    default Object submitRentalDecision() {
        return execute();
    }
}
