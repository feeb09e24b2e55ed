// Stand-in for androidx.fragment's FragmentStateManager under its obfuscated name (no class of this name is in the library): its fragment, and moving it to its expected state.
package androidx.fragment.app;

import unnamed.FragmentState;

public class a {
    public final FragmentState c;
    public int state;
    public int expectedState;

    public a(FragmentState fragment) {
        this.c = fragment;
    }

    // Moves the fragment to its expected state.
    public void k() {
        state = expectedState;
    }
}
