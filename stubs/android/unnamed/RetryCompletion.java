// Stand-in for datatransport's TransportContext under the name whose priority is a RetryReason (see ContextFactory).
package unnamed;

public class RetryCompletion extends ContextFactory {
    public final String name;
    public final RetryReason priority;

    public RetryCompletion(String name, RetryReason priority, byte[] extras) {
        super(name, EventPriority.valueOf(priority.name()), extras);
        this.name = name;
        this.priority = priority;
    }
}
