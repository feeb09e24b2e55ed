// Stand-in for an owner of a result sink in an unidentified Play services internal.
package unnamed;

public interface SinkHolder {
    ResultSink getSink();
}
