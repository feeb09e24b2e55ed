package unnamed;

public abstract class FrameUtils {
    public static int remainingLength(int length, int flags, int padding) {
        // With flag bit 8 set, one byte of the length is not payload
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding <= length) {
            return length - padding;
        }
        ErrorReporter.report(ExceptionRegistry.formatMessage(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
        return 0;
    }
}
