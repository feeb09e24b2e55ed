package unnamed;

public class ScreenGuard {
}
