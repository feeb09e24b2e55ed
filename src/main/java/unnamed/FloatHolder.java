package unnamed;

import java.io.Serializable;

/** A mutable float shared with lambdas (Kotlin Ref.FloatRef). */
public final class FloatHolder implements Serializable {
    public float value;
}
