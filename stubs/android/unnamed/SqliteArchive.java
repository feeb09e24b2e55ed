// Stand-in for osmdroid's DatabaseFileArchive under the name the copied ArchiveFileFactory registers; hands on to it.
package unnamed;

import org.osmdroid.tileprovider.modules.DatabaseFileArchive;

public class SqliteArchive extends DatabaseFileArchive {
}
