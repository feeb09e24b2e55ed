/*
 * Unpacks a ValueTriple into typed fields by casting each part; a part of the wrong type throws
 * ClassCastException in the constructor.
 */
package unnamed;

public final class TripleHolder {
    public final PreferencesSnapshot first;
    public final SnapshotMetadata second;
    public final SnapshotOptions third;

    public TripleHolder(ValueTriple valueTriple) {
        this.first = (PreferencesSnapshot) valueTriple.first;
        this.second = (SnapshotMetadata) valueTriple.second;
        this.third = (SnapshotOptions) valueTriple.third;
    }
}
