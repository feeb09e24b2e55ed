package unnamed;

public class ThemeTracker {
}
