package unnamed;

public class ListenerHandle {
}
