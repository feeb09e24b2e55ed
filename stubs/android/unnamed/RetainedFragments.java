// Stand-in for androidx.fragment's FragmentManagerViewModel: the fragments retained across configuration changes.
package unnamed;

import java.util.HashMap;

public class RetainedFragments {
    public final HashMap<String, HostedFragment> retained = new HashMap<>();

    public void remove(HostedFragment fragment) {
        retained.remove(fragment.who);
    }
}
