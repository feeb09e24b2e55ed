// Stand-in for the receiver of a posted state change (DelayedTask2 kind 0).
package unnamed;

public interface StateUpdater {
    void update(int state);
}
