// Stand-in for OkHttp's concurrent Task under the name whose work method is run().
package unnamed;

public abstract class NamedTask extends BaseTask {
    public NamedTask(String name, boolean cancelable) {
        super(name, cancelable);
    }

    public abstract long run();

    @Override
    public long runOnce() {
        return run();
    }
}
