// Stand-in for firebase-components' ComponentFactory. The copied factories take the container as a ComponentLookup, as eu, or (traced) as a RequestBuilder; each form hands on to the next.
package unnamed;

public interface ResultMapper {
    default Object create(ComponentLookup container) {
        throw new UnsupportedOperationException("This factory takes another container type");
    }

    default Object create(eu container) {
        return create((ComponentLookup) container);
    }

    default Object traceCall(RequestBuilder container) {
        return create((eu) container);
    }
}
