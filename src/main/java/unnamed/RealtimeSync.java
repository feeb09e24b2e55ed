package unnamed;

public class RealtimeSync {
}
