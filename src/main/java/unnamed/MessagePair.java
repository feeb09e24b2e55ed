package unnamed;

/** A message to show on a screen and whether it tells of an error. */
public final class MessagePair {
    public final String text;
    public final Boolean isError;

    public MessagePair(String text, Boolean isError) {
        this.text = text;
        this.isError = isError;
    }
}
