// Stand-in for datatransport's TransportContext: a backend name, a priority and extras.
package unnamed;

/**
 * The builder's build() yields a RetryCompletion, not this type; setBackendName is setName, and a
 * missing name throws as in datatransport.
 */
public class ContextFactory {
    public final String backendName;
    public final EventPriority priority;
    public final byte[] extras;

    public ContextFactory(String backendName, EventPriority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String name;
        public RetryReason priority = RetryReason.DEFAULT;
        public byte[] extras;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setBackendName(String name) {
            return setName(name);
        }

        public RetryCompletion build() {
            if (name == null) {
                throw new IllegalStateException("Missing required properties: backendName");
            }
            return new RetryCompletion(name, priority, extras);
        }
    }
}
