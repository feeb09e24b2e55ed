// Stand-in for ML Kit's factory of an options logging key.
package unnamed;

public final class RecognizerOptionsKeyFactory {
    public static RecognizerOptionsKey create(String identifier) {
        return new RecognizerOptionsKey(identifier);
    }
}
