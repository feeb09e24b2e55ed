package unnamed;

import java.io.Serializable;

/** A mutable boolean (Kotlin Ref.BooleanRef). */
public final class ke1 implements Serializable {
    public boolean c;
}
