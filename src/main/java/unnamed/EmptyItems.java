/*
 * An EmptyList subtype whose two static fields share one instance.
 */
package unnamed;

public final class EmptyItems extends EmptyList {
    public static final EmptyItems INSTANCE = new EmptyItems();
    public static final EmptyItems instance = INSTANCE;
}
