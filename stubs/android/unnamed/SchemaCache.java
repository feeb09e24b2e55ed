// Stand-in for protobuf-lite's Protobuf schema cache. The copied messages' schema strings are blank, so no schema can be built from them.
package unnamed;

public final class SchemaCache {
    public static final SchemaCache INSTANCE = new SchemaCache();

    public Visitor schemaFor(Class<?> type) {
        throw new UnsupportedOperationException("No protobuf schema for " + type.getName());
    }
}
