// Stand-in for androidx.fragment's Fragment as its FragmentStore copy reads it: its id, state flags and child manager.
package unnamed;

public class HostedFragment {
    public String who = java.util.UUID.randomUUID().toString();
    public boolean added;
    public boolean removing;
    public final FragmentHostManager childFragmentManager = new FragmentHostManager();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + who + "}";
    }
}
