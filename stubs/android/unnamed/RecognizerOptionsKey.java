// Stand-in for ML Kit's logging key of a recognizer's options.
package unnamed;

public final class RecognizerOptionsKey {
    public final String identifier;

    public RecognizerOptionsKey(String identifier) {
        this.identifier = identifier;
    }
}
