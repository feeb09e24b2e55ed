// Stand-in for firebase-components' ComponentContainer: components by type, or by qualified type.
package unnamed;

public interface ComponentLookup {
    Object get(Class type);

    Object getQualified(DependencyKey key);
}
