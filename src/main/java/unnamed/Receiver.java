package unnamed;

/** Takes a value chosen in a list. */
public interface Receiver {
    void receive(Object value);
}
