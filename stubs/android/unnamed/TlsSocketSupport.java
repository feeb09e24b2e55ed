// Stand-in for OkHttp's SocketAdapter and DeferredSocketAdapter.Factory, one name in the copied code; a class answers the calls of its role.
package unnamed;

import java.util.List;
import javax.net.ssl.SSLSocket;

public interface TlsSocketSupport extends SslSocketAdapter {
    default boolean isAlpnSupported(SSLSocket socket) {
        throw new UnsupportedOperationException();
    }

    default String getAlpnProtocol(SSLSocket socket) {
        throw new UnsupportedOperationException();
    }

    default boolean isAlpnAvailable() {
        throw new UnsupportedOperationException();
    }

    default void setAlpnProtocols(SSLSocket socket, String hostname, List protocols) {
        throw new UnsupportedOperationException();
    }

    default SslSocketAdapter buildAdapter(SSLSocket socket) {
        throw new UnsupportedOperationException();
    }

    default boolean isSupported(SSLSocket socket) {
        throw new UnsupportedOperationException();
    }
}
