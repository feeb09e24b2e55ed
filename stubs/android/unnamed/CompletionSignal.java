// Stand-in for androidx.fragment's SpecialEffectsController completion signal of an animation.
package unnamed;

public class CompletionSignal {
    public volatile boolean signalled;

    public void signal() {
        signalled = true;
    }
}
