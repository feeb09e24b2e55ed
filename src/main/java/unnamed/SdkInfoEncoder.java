/*
 * Singleton encoder that writes an SdkInfo to a ProtoWriter as three named fields. Static setup
 * builds one EncoderField per field, each carrying an unmodifiable annotation map keyed by
 * LoggedEvent.class with an ArityGenerator of 3, 4 or 5. accept then adds the fields in that same
 * order.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class SdkInfoEncoder implements Consumer {
    public static final SdkInfoEncoder INSTANCE;
    public static final EncoderField languageOptionDescriptor;
    public static final EncoderField legacyApiDescriptor;
    public static final EncoderField sdkVersionDescriptor;

    static {
        INSTANCE = new SdkInfoEncoder();
        // Each descriptor receives its own unmodifiable copy, so reusing the annotations variable
        // for the next field does not affect the earlier descriptors.
        HashMap annotations = ExceptionRegistry.mapOf(LoggedEvent.class, new ArityGenerator(3));
        languageOptionDescriptor = new EncoderField("languageOption", FormHelpers.unmodifiableCopy(annotations));
        annotations = ExceptionRegistry.mapOf(LoggedEvent.class, new ArityGenerator(4));
        legacyApiDescriptor = new EncoderField("isUsingLegacyApi", FormHelpers.unmodifiableCopy(annotations));
        annotations = ExceptionRegistry.mapOf(LoggedEvent.class, new ArityGenerator(5));
        sdkVersionDescriptor = new EncoderField("sdkVersion", FormHelpers.unmodifiableCopy(annotations));
    }

    @Override
    public final void accept(Object value, Object context) throws IOException {
        // Both arguments are cast without checks; passing any other types throws
        // ClassCastException.
        SdkInfo info = (SdkInfo) value;
        ProtoWriter writer = (ProtoWriter) context;
        // Only languageOption is read from the SdkInfo, and the other two fields are added with
        // null values.
        writer.add(languageOptionDescriptor, info.languageOption);
        writer.add(legacyApiDescriptor, null);
        writer.add(sdkVersionDescriptor, null);
    }
}
