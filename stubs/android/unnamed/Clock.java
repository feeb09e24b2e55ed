// Stand-in for datatransport's Clock. The copied code reads the time as now() or getTime(); each reaches the one a clock implements.
package unnamed;

public interface Clock {
    default long now() {
        return getTime();
    }

    default long getTime() {
        return now();
    }
}
