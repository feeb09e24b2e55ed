package unnamed;

public class PendingRequest {
}
