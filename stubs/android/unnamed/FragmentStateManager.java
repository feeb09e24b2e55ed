// Stand-in for androidx.fragment's FragmentStateManager (package-private in the library) as the copied FragmentStore reads it: its fragment.
package unnamed;

public class FragmentStateManager {
    public final HostedFragment c;

    public FragmentStateManager(HostedFragment fragment) {
        this.c = fragment;
    }
}
