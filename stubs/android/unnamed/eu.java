// Stand-in for firebase-components' ComponentContainer under its obfuscated name (see ComponentLookup).
package unnamed;

public interface eu extends ComponentLookup {
}
