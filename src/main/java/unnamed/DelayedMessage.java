package unnamed;

public class DelayedMessage {
}
