// Stand-in for firebase-components' LazySet: values of providers, taken once the set is first read.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class LazyCollection {
    public Set<Object> actual;
    public final Set<ValueProvider> pending = new HashSet<>();

    public synchronized Set<Object> get() {
        if (actual == null) {
            actual = new HashSet<>();
            for (ValueProvider provider : pending) {
                actual.add(provider.get());
            }
            pending.clear();
        }
        return actual;
    }
}
