package unnamed;

public class QueueNotifications {
}
