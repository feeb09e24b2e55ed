// Stand-in for protobuf-lite's MapEntryLite: the key and value field types of a map field.
package unnamed;

public final class MapEntryDefaults {
    public final Metadata manager;

    public MapEntryDefaults(WireFieldType keyType, WireFieldType valueType) {
        this.manager = new Metadata(keyType, valueType);
    }

    public static final class Metadata {
        public final Object host;
        public final Object current;

        Metadata(WireFieldType keyType, WireFieldType valueType) {
            this.host = keyType;
            this.current = valueType;
        }
    }
}
