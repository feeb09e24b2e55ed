// Stand-in for datatransport-cct's ClientInfo value that LogRequest carries.
package unnamed;

public final class ClientInfo {
}
