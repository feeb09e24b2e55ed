// Stand-in for OkHttp's platform SocketAdapter type.
package unnamed;

public interface SslSocketAdapter {
}
