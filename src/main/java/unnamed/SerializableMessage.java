/*
 * Serializes a message into a byte array sized exactly to its reported serialized size.
 */
package unnamed;

import java.io.IOException;

public abstract class SerializableMessage implements MessageContract {
    protected int memoizedSize;

    public abstract int accept(Visitor visitor);

    public final byte[] toByteArray() {
        try {
            // The cast throws ClassCastException for any subclass that is not a LiteMessage.
            LiteMessage message = (LiteMessage)this;
            int n = message.getSerializedSize();
            byte[] output = new byte[n];
            OutputWriter writer = new OutputWriter(n, output);
            message.writeTo(writer);
            // Any bytes left unwritten mean getSerializedSize and writeTo disagree, so the array
            // is rejected.
            if (n - writer.position != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
            return output;
        }
        catch (IOException e) {
            PackageOfferCallback.throwRuntime(FormHelpers.concat3("Serializing ", this.getClass().getName(), " to a byte array threw an IOException (should never happen)."), e);
            return null;
        }
    }
}
