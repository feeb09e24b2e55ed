package unnamed;

public class ActivityLogger {
}
