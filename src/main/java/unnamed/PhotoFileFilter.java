package unnamed;

import java.io.File;
import java.io.FileFilter;

/** The receipt photos a shift leaves in the cache (images taken for packages). */
public final class PhotoFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String name = file.getName().toLowerCase();
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp"));
    }
}
