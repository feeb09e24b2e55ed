/*
 * Waits for a fragment's view to be attached to a window, then has the controller for that view's
 * parent container run its pending work. Detachment from the window is ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.a;

public final class FragmentAttachListener implements View.OnAttachStateChangeListener {

    public final a fragment;

    public final FragmentHost owner;

    public FragmentAttachListener(FragmentHost owner, a fragment) {
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        a fragment = this.fragment;

        FragmentState state = fragment.c;
        fragment.k();
        // The parent is cast to ViewGroup, so the fragment's view must already sit inside a
        // container when it attaches; the controller is looked up for that container with the
        // owner manager's effects factory.
        ContainerController acquire = ContainerController.forContainer((ViewGroup) state.view.getParent(), owner.manager.effectsFactory());
        acquire.completePending();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
