package unnamed;

import java.io.Serializable;

public class BooleanHolder implements Serializable {
    public boolean value;

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
