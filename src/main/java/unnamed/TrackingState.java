package unnamed;

public class TrackingState {
}
