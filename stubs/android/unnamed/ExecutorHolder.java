// Stand-in for ML Kit's ExecutorSelector: provides the executor recognizers run on.
package unnamed;

public final class ExecutorHolder {
    public final ValueProvider provider;

    public ExecutorHolder(ValueProvider provider) {
        this.provider = provider;
    }
}
