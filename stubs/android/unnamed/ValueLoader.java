// Stand-in for the Callable Play services' Tasks.call runs (DispatchTask kind 26).
package unnamed;

public interface ValueLoader {
    Object load() throws Exception;
}
