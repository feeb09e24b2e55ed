/*
 * A TLS socket support entry that builds a new AlpnSocketHelper for each call and reports every
 * socket as unsupported.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class TlsSocketAdapter
implements TlsSocketSupport {
    @Override
    public final SslSocketAdapter buildAdapter(SSLSocket sslSocket) {
        AlpnSocketHelper alpnSocketHelper = new AlpnSocketHelper();
        return alpnSocketHelper;
    }

    @Override
    public final boolean isSupported(SSLSocket sslSocket) {
        boolean supported = TlsCapabilities.supported;
        return false;
    }
}
