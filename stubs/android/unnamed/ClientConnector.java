// Stand-in for the adapter of a Play services client that reports the outcome of its connection.
package unnamed;

public final class ClientConnector {
    public interface Listener {
        void onResult(ConnectionStatus status);
    }

    public final Listener listener;

    public ClientConnector(Listener listener) {
        this.listener = listener;
    }
}
