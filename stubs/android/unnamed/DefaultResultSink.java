// Stand-in for the default result sink of an unidentified Play services internal: keeps what is posted to it, in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DefaultResultSink implements ResultSink {
    public final List<Object> posted = new ArrayList<>();

    public synchronized void post(Object value) {
        posted.add(value);
    }

    public synchronized void postStream(StreamEvent event) {
        posted.add(event);
    }
}
