/*
 * Uppercase hex digit table, indexed by a value from 0 to 15.
 */
package unnamed;

public abstract class HexDigits {
    public static final char[] DIGITS = "0123456789ABCDEF".toCharArray();
}
