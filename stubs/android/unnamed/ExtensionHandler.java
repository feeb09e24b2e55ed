// Stand-in for protobuf-lite's ExtensionSchema (the copied schema only hands it on to MergeHelper).
package unnamed;

public class ExtensionHandler {
}
