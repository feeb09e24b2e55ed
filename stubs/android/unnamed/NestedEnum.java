// Stand-in for a protobuf-lite generated enum that the copied messages name in their schemas.
package unnamed;

public enum NestedEnum {
}
