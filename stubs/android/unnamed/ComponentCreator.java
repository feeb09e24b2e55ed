// Stand-in for firebase-components' ComponentFactory under the name whose container is a ComponentLookup.
package unnamed;

public interface ComponentCreator {
    Object create(ComponentLookup container);
}
