// Stand-in for datatransport's EventInternal: a transport's event with its times, payload, code and metadata.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class StoredEvent {
    public final String transportName;
    public final long eventMillis;
    public final long uptimeMillis;
    public final PayloadBytes payload;
    public final Integer code;
    public final Map<String, String> metadata;

    public StoredEvent(String transportName, long eventMillis, long uptimeMillis, PayloadBytes payload, Integer code, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.payload = payload;
        this.code = code;
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.transportName = transportName;
        builder.eventMillis = eventMillis;
        builder.uptimeMillis = uptimeMillis;
        builder.payload = payload;
        builder.code = code;
        builder.metadata = new HashMap<>(metadata);
        return builder;
    }

    public static final class Builder {
        public String transportName;
        public long eventMillis;
        public long uptimeMillis;
        public PayloadBytes payload;
        public Integer code;
        public Map<String, String> metadata = new HashMap<>();

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public StoredEvent build() {
            // Unlike the library's builder, which also fails when eventMillis or uptimeMillis was
            // never set, this stub checks only transportName and payload, so unset times are built
            // as 0.
            if (transportName == null || payload == null) {
                throw new IllegalStateException("Missing required properties: transportName or encodedPayload");
            }
            return new StoredEvent(transportName, eventMillis, uptimeMillis, payload, code, metadata);
        }
    }
}
