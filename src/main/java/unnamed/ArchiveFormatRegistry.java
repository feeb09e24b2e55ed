/*
 * Keeps one shared static table, filled once at class load, that maps the keys zip, sqlite,
 * mbtiles and gemf to archive classes.
 */
package unnamed;

import java.util.HashMap;

public abstract class ArchiveFormatRegistry {

    public static final HashMap formats;

    static {
        HashMap formats2 = new HashMap();
        formats = formats2;
        formats2.put("zip", ZipArchive.class);
        formats.put("sqlite", SqliteArchive.class);
        formats.put("mbtiles", MbTilesArchive.class);
        formats.put("gemf", GemfArchive.class);
    }
}
