// Stand-in for the result sink type of an unidentified Play services internal (see DefaultResultSink).
package unnamed;

public interface ResultSink {
}
