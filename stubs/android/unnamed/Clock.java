// Stand-in for datatransport's Clock.
package unnamed;

public interface Clock {
    long now();
}
