package unnamed;

/** A callback run with two arguments. Callers run it under several names; all of them run invoke. */
public interface ResultHandler extends SummaryTarget {
    Object invoke(Object first, Object second);

    default Object handle(Object first, Object second) {
        return invoke(first, second);
    }

    default Object onResult(Object first, Object second) {
        return invoke(first, second);
    }

    default Object confirmRequest(Object first, Object second) {
        return invoke(first, second);
    }
}
