package unnamed;

public final class ts1 extends MainExecutor {
}
