package unnamed;

import java.util.List;

/** The pool list of the dispatch board; its packages are its items. */
public final class ItemList extends ItemAdapter {
    public final List items = entries;

    public ItemList(ResultHandler binder) {
        super(binder);
    }
}
