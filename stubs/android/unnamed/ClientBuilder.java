// Stand-in for Google Play services' Api.ClientKey; kind names the API it stands for.
package unnamed;

public final class ClientBuilder {
    public final byte kind;

    public ClientBuilder(byte kind) {
        this.kind = kind;
    }
}
