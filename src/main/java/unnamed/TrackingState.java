package unnamed;

/** The object the location tracker's steps (LocationTracker) belong to; its state is kept in AppState. */
public final class TrackingState {
    public static final TrackingState INSTANCE = new TrackingState();

    private TrackingState() {
    }
}
