// Stand-in for a protobuf-lite indexed byte source (the other kind SizedIterator walks).
package unnamed;

public interface IndexedSource {
    int count();

    byte itemAt(int index);
}
