/*
 * Reads one table from a binary buffer laid out as tables with vtables and length-prefixed
 * vectors. The root's field at vtable slot 6 is a vector of table offsets, and offset picks the
 * entry. getTableView positions a per-thread TableView on that entry, and getCodepoint and
 * toString read its fields, treating a field offset of 0 as absent.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class CmapSubtable {
    /**
     * Holds one reusable TableView per thread, so each getTableView call repositions any view a
     * caller already holds on the same thread.
     */
    public static final ThreadLocal cache = new ThreadLocal<>();
    public volatile int lastLookup = 0;
    public final ShiftDao table;
    public final int offset;

    public CmapSubtable(ShiftDao tabledirectory, int usmTable) {
        this.table = tabledirectory;
        this.offset = usmTable;
    }

    /**
     * Field slot 16 is an int vector. Element i lies after the 4-byte length at start + 4 + 4i, so
     * i = 2 reads 12 bytes past the length. i must be below that length, and 0 is returned when
     * the field is absent.
     */
    public final int getCodepoint(int i) {
        BufferTable tv = this.getTableView();
        int codepoints = tv.fieldOffset(16);
        if (codepoints != 0) {
            ByteBuffer buffer = (ByteBuffer) tv.buffer;
            int vectorField = codepoints + tv.position;
            return buffer.getInt(i * 4 + (buffer.getInt(vectorField) + vectorField + 4));
        }
        return 0;
    }

    public final TableView getTableView() {
        ThreadLocal local = CmapSubtable.cache;
        TableView res = (TableView) local.get();
        if (res == null) {
            res = new TableView();
            local.set(res);
        }
        BufferTable root = (ShiftTable) this.table.rootTable;
        int o = root.fieldOffset(6);
        if (o != 0) {
            int vectorField = o + root.position;
            int vectorStart = ((ByteBuffer) root.buffer).getInt(vectorField) + vectorField + 4;
            int entryPos = this.offset * 4 + vectorStart;
            int tablePos = ((ByteBuffer) root.buffer).getInt(entryPos) + entryPos;
            ByteBuffer buffer = (ByteBuffer) root.buffer;
            res.buffer = buffer;
            if (buffer != null) {
                res.position = tablePos;
                // The vtable position is the table position minus the signed int stored there, and
                // its first short is the vtable size.
                int vtable = res.vtableStart = tablePos - buffer.getInt(tablePos);
                res.vtableSize = ((ByteBuffer) res.buffer).getShort(vtable);
                return res;
            }
            res.position = 0;
            res.vtableStart = 0;
            res.vtableSize = 0;
        }
        return res;
    }

    @Override
    public final String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(super.toString());
        sBuilder.append(", id:");
        BufferTable tv = this.getTableView();
        int id = tv.fieldOffset(4);
        sBuilder.append(Integer.toHexString(id != 0 ? ((ByteBuffer) tv.buffer).getInt(id + tv.position) : 0));
        sBuilder.append(", codepoints:");
        tv = this.getTableView();
        int codepointsArrayOffset = tv.fieldOffset(16);
        int ln;
        if (codepointsArrayOffset != 0) {
            int fieldPos = codepointsArrayOffset + tv.position;
            int vectorPos = ((ByteBuffer) tv.buffer).getInt(fieldPos) + fieldPos;
            ln = ((ByteBuffer) tv.buffer).getInt(vectorPos);
        } else {
            ln = 0;
        }
        int i = 0;
        while (i < ln) {
            sBuilder.append(Integer.toHexString(this.getCodepoint(i)));
            sBuilder.append(" ");
            ++i;
        }
        return sBuilder.toString();
    }
}
