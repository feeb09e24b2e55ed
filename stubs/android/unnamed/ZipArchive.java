// Stand-in for osmdroid's ZipFileArchive under the name the copied ArchiveFileFactory registers; hands on to it.
package unnamed;

import org.osmdroid.tileprovider.modules.ZipFileArchive;

public class ZipArchive extends ZipFileArchive {
}
