package unnamed;

public class NetworkWatcher {
}
