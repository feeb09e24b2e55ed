// Stand-in for the Play services manager's connection of one client. Play services can't be had
// here, so when its callback runs the client is given up.
package unnamed;

public final class ClientConnection {
    public final RemoteClient client;

    public ClientConnection(RemoteClient client) {
        this.client = client;
    }

    public void handleCallback() {
        client.disconnect("Google Play services are not available.");
    }
}
