// Stand-in for OkHttp's Platform.alpnProtocolNames: the ALPN names of the protocols, without http/1.0.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AlpnProtocols {
    public static List<String> toNames(List protocols) {
        List<String> names = new ArrayList<>();
        for (Object protocol : protocols) {
            if (!"http/1.0".equals(protocol.toString())) {
                names.add(protocol.toString());
            }
        }
        return names;
    }
}
