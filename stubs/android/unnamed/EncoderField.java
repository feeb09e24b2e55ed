// Stand-in for firebase-encoders' FieldDescriptor under another name in the copied code.
package unnamed;

import java.util.Map;

public final class EncoderField extends FieldDescriptor {
    public EncoderField(String name, Map properties) {
        super(name, properties);
    }
}
