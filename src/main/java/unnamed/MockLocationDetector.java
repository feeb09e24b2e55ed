package unnamed;

public class MockLocationDetector {
}
