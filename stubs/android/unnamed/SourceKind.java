// Stand-in for datatransport-cct's QosTier that LogRequest prints.
package unnamed;

public enum SourceKind {
    DEFAULT
}
