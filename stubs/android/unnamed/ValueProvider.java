// Stand-in for javax.inject.Provider as the copied Firebase/datatransport code uses it.
package unnamed;

public interface ValueProvider {
    Object get();
}
