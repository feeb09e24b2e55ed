// Stand-in for datatransport's PriorityMapping: a priority's stored number and back.
package unnamed;

public final class PriorityConverter {
    public static int toInt(EventPriority priority) {
        return priority.ordinal();
    }

    public static RetryReason fromValue(int value) {
        RetryReason[] values = RetryReason.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
