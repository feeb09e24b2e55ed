// Stand-in for Google Play services' Api.Client: a client that can be disconnected with a reason.
package unnamed;

public interface RemoteClient {
    void disconnect(String reason);
}
