// Stand-in for OkHttp's Platform singleton (Platform.get()).
package unnamed;

public final class TlsPlatform {
    public static final TlsPlatform INSTANCE = new TlsPlatform();
}
