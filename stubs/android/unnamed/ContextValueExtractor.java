// Stand-in for firebase-common's LibraryVersionComponent.VersionExtractor under another name (see VersionSource).
package unnamed;

public interface ContextValueExtractor extends VersionSource {
}
