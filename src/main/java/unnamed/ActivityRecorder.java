package unnamed;

public class ActivityRecorder {
}
