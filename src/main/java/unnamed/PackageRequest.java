package unnamed;

/** A request sent from a screen: the step run with the server's answer once it is in. */
public final class PackageRequest {
    public final ActionFunction onAnswer;

    public PackageRequest(ActionFunction onAnswer) {
        this.onAnswer = onAnswer;
    }
}
