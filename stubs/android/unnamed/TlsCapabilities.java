// Stand-in for OkHttp's BouncyCastlePlatform.isSupported: whether the BouncyCastle JSSE provider is present.
package unnamed;

public final class TlsCapabilities {
    public static final boolean supported = present("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider");

    private static boolean present(String className) {
        try {
            Class.forName(className, false, TlsCapabilities.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
