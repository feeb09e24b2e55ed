package unnamed;

public final class ThreadUtils extends BackgroundRunner {
}
