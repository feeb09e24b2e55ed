package unnamed;

import java.util.ArrayList;

/** Read before a remote start request's dialog is shown, as the object's instance would be. */
public final class ListHolder {
    public static final ArrayList items = new ArrayList();

    private ListHolder() {
    }
}
