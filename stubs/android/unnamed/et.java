// Stand-in for androidx.collection's ContainerHelpers empty arrays under their obfuscated name.
package unnamed;

public final class et {
    public static final int[] a = new int[0];
    public static final Object[] b = new Object[0];
}
