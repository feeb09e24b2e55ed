/*
 * Adapts TLS socket support to Bouncy Castle JSSE sockets. It reads the negotiated application
 * protocol and applies offered protocol names through the socket's parameters.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class AlpnSocketHelper implements TlsSocketSupport {
    public static final TlsSocketAdapter DEFAULT = new TlsSocketAdapter();

    @Override
    public final boolean isAlpnSupported(SSLSocket socket) {
        return false;
    }

    @Override
    public final String getAlpnProtocol(SSLSocket socket) {
        // Any socket that is not a BCSSLSocket fails here with a ClassCastException.
        BCSSLSocket sslSocket = (BCSSLSocket) socket;
        String protocol = sslSocket.getApplicationProtocol();
        // A null or empty negotiated protocol is reported as null, so callers see a single value
        // for no protocol.
        return (protocol == null || protocol.equals("")) ? null : protocol;
    }

    @Override
    public final boolean isAlpnAvailable() {
        // Availability comes from the shared TlsCapabilities.supported flag, not from any socket.
        return TlsCapabilities.supported;
    }

    @Override
    public final void setAlpnProtocols(SSLSocket socket, String group, List alpnProtos) {
        if (isAlpnSupported(socket)) {
            BCSSLSocket sslSocket = (BCSSLSocket) socket;
            BCSSLParameters parameters = sslSocket.getParameters();
            TlsPlatform platform = TlsPlatform.INSTANCE;
            String[] strs = (String[]) AlpnProtocols.toNames(alpnProtos).toArray(new String[0]);
            parameters.setApplicationProtocols(strs);
            sslSocket.setParameters(parameters);
        }
    }
}
