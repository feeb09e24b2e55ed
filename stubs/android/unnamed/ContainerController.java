// Stand-in for androidx.fragment's SpecialEffectsController: the pending operations of one container, kept per container.
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ContainerController {
    private static final WeakHashMap<ViewGroup, ContainerController> CONTROLLERS = new WeakHashMap<>();

    public final ViewGroup container;
    public final List<Runnable> pending = new ArrayList<>();

    public ContainerController(ViewGroup container) {
        this.container = container;
    }

    /**
     * Ignores factory, while SpecialEffectsController builds the controller with it and keeps it
     * as a tag on the container.
     */
    public static ContainerController forContainer(ViewGroup container, Object factory) {
        synchronized (CONTROLLERS) {
            ContainerController controller = CONTROLLERS.get(container);
            if (controller == null) {
                controller = new ContainerController(container);
                CONTROLLERS.put(container, controller);
            }
            return controller;
        }
    }

    public void completePending() {
        List<Runnable> run = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : run) {
            r.run();
        }
    }
}
