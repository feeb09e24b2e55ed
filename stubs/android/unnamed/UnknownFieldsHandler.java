// Stand-in for protobuf-lite's UnknownFieldSchema (the copied schema only checks that one is given).
package unnamed;

public class UnknownFieldsHandler {
}
