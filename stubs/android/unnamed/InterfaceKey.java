// Stand-in for firebase-components' Qualified: a component interface, with an optional qualifier annotation.
package unnamed;

import java.util.Objects;

public final class InterfaceKey {
    public final Class<?> qualifier;
    public final Class<?> type;

    public InterfaceKey(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static InterfaceKey of(Class<?> type) {
        return new InterfaceKey(Unqualified.class, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InterfaceKey && type.equals(((InterfaceKey) o).type) && qualifier.equals(((InterfaceKey) o).qualifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }

    @Override
    public String toString() {
        return qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }

    private @interface Unqualified {
    }
}
