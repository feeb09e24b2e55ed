package unnamed;

public class QueueWorker {
}
