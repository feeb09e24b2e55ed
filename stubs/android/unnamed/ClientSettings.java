// Stand-in for Google Play services' ClientSettings: the package a Play services client speaks for
// and its sign-in session.
package unnamed;

public final class ClientSettings {
    public final String packageName;
    public final Integer sessionId;

    public ClientSettings(String packageName, Integer sessionId) {
        this.packageName = packageName;
        this.sessionId = sessionId;
    }
}
