// Stand-in for androidx.lifecycle's SavedStateHandleAttacher (lifecycle 2.5, newer than the pinned 2.3.1): observes the owner's lifecycle for the handles provider.
package androidx.lifecycle;

import unnamed.StateBundleProvider;

public final class SavedStateHandleAttacher {
    public final StateBundleProvider provider;

    public SavedStateHandleAttacher(StateBundleProvider provider) {
        this.provider = provider;
    }
}
