// Stand-in for a Play services tasks listener entry: the listener, called under the entry's lock.
package unnamed;

public final class GuardedCallback {
    public final Object lock = new Object();
    public final Object callback;

    public GuardedCallback(Listener callback) {
        this.callback = callback;
    }

    // Stand-in for Play services' OnCanceledListener shape the entry calls.
    public interface Listener {
        void invoke();
    }
}
