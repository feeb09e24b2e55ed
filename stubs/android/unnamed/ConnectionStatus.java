// Stand-in for Google Play services' ConnectionResult as a code (4: sign-in required).
package unnamed;

public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
