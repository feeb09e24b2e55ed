// Stand-in for osmdroid's GEMFFileArchive under the name the copied ArchiveFileFactory registers; hands on to it.
package unnamed;

import org.osmdroid.tileprovider.modules.GEMFFileArchive;

public class GemfArchive extends GEMFFileArchive {
}
