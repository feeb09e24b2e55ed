/*
 * True unless the signed byte lies in -128..-65, the UTF-8 continuation range 10xxxxxx.
 */
package unnamed;

public abstract class Utf8Validator {
    public static boolean isNotContinuationByte(byte b) {
        return b > -65;
    }
}
