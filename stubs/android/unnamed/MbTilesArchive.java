// Stand-in for osmdroid's MBTilesFileArchive under the name the copied ArchiveFileFactory registers; hands on to it.
package unnamed;

import org.osmdroid.tileprovider.modules.MBTilesFileArchive;

public class MbTilesArchive extends MBTilesFileArchive {
}
