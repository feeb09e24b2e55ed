// Stand-in for the result of emoji2's font provider lookup: the loader of the font found.
package unnamed;

public final class FontResult {
    public final EmojiFontLoader loader;

    public FontResult(EmojiFontLoader loader) {
        this.loader = loader;
    }
}
