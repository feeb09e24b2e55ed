package unnamed;

import java.util.AbstractList;

/** The root of the data tree as a path: the empty list. */
public final class DbContext extends AbstractList {
    public static final DbContext INSTANCE = new DbContext();

    private DbContext() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Kök yolun adı yok: " + index);
    }

    @Override
    public int size() {
        return 0;
    }
}
