// Stand-in for firebase-components' Qualified: a type with its qualifier annotation.
package unnamed;

import java.util.Objects;

/**
 * Keys are equal only when qualifier and type both match.
 */
public final class DependencyKey {
    public final Class<?> qualifier;
    public final Class<?> type;

    public DependencyKey(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DependencyKey && qualifier.equals(((DependencyKey) o).qualifier) && type.equals(((DependencyKey) o).type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
