package unnamed;

public class ValueCallback {
}
