// Stand-in for emoji2's flatbuffer MetadataItem table (see BufferTable).
package unnamed;

public final class TableView extends BufferTable {
}
