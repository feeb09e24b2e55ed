package unnamed;

public class QueueRecord {
}
