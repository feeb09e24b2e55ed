package unnamed;

public class DialogLifecycleCallbacks {
}
