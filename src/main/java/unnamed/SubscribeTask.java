package unnamed;

public class SubscribeTask {
}
