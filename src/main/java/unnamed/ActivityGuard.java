package unnamed;

public class ActivityGuard {
}
