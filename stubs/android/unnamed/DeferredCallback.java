// Stand-in for the callback a debounced task runs unless cancelled (SwitchTask kind 0).
package unnamed;

public interface DeferredCallback {
    void invoke();
}
