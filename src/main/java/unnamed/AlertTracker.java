package unnamed;

public class AlertTracker {
}
