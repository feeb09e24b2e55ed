// Stand-in for firebase's library helpers the copied code merges under one interface: a function on one value, a version extractor and the registrar processor.
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface TaskAdapter extends VersionSource {
    Object apply(Object input);

    // firebase-components' ComponentRegistrarProcessor: the components a registrar declares.
    default List collectComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }
}
