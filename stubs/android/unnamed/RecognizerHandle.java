// Stand-in for ML Kit's text recognizer task (one per options). The on-device model can't be had, so no text is recognized here.
package unnamed;

public final class RecognizerHandle {
    public final RecognizerOptions options;

    public RecognizerHandle(RecognizerOptions options) {
        this.options = options;
    }
}
