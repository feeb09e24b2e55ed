// Stand-in for Google Play services' Api.AbstractClientBuilder; kind names the API it builds for.
package unnamed;

public final class ConnectionBuilder {
    public final byte kind;

    public ConnectionBuilder(byte kind) {
        this.kind = kind;
    }
}
