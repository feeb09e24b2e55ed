package unnamed;

public class CancellationHandle {
}
