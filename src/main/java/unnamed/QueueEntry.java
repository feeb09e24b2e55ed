package unnamed;

public class QueueEntry {
}
