// Stand-in for the marker interface of an unidentified library (EmptyCapability).
package unnamed;

public interface Capability {
}
