// Stand-in for OkHttp's concurrent Task: a named unit of work that returns the delay before it runs again, or -1.
package unnamed;

public abstract class BaseTask {
    public final String name;
    public final boolean cancelable;

    public BaseTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runOnce();
}
