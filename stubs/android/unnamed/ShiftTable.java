// Stand-in for emoji2's flatbuffer MetadataList table (see BufferTable).
package unnamed;

public final class ShiftTable extends BufferTable {
}
