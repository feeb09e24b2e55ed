// Stand-in for protobuf-lite's SchemaUtil merge helpers: unknown and extension fields of one message into another.
package unnamed;

import java.util.Map;

public final class MergeHelper {
    /**
     * The schema argument is ignored here, where protobuf's SchemaUtil merges the unknown fields
     * through the schema.
     */
    public static void mergeUnknownFields(UnknownFieldsHandler schema, Object message, Object other) {
        UnknownFields from = ((GeneratedMessage) other).unknownFields;
        if (from.count == 0) {
            return;
        }
        GeneratedMessage target = (GeneratedMessage) message;
        UnknownFields merged = UnknownFields.create();
        for (UnknownFields fields : new UnknownFields[] {target.unknownFields, from}) {
            for (int i = 0; i < fields.count; i++) {
                merged.store(fields.tags[i], fields.objects[i]);
            }
        }
        target.unknownFields = merged;
    }

    public static void mergeExtensions(ExtensionHandler schema, Object message, Object other) {
        ExtensibleMessage target = (ExtensibleMessage) message;
        if (target.extensions.immutable) {
            target.extensions = target.extensions.clone();
        }
        for (Map.Entry<ExtensionKey, Object> entry : ((ExtensibleMessage) other).extensions.fields.entryList) {
            // Each extension value replaces the target's, where protobuf's FieldSet merge appends
            // repeated values and merges message values.
            target.extensions.put(entry.getKey(), entry.getValue());
        }
    }
}
