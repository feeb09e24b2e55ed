// Stand-in for Google Play services' Api: a named Play services API with the builders of its client.
package unnamed;

public final class Api {
    public final String name;
    public final ConnectionBuilder connectionBuilder;
    public final ClientBuilder clientBuilder;

    public Api(String name, ConnectionBuilder connectionBuilder, ClientBuilder clientBuilder) {
        this.name = name;
        this.connectionBuilder = connectionBuilder;
        this.clientBuilder = clientBuilder;
    }
}
