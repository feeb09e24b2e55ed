// Stand-in for ML Kit's TextRecognizerOptionsInterface: which recognizer (script) the options ask for.
package unnamed;

public class RecognizerOptions {
    private final String identifier;

    public RecognizerOptions(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
