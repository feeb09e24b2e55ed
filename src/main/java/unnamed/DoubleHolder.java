package unnamed;

import java.io.Serializable;

/** A mutable double shared with lambdas (Kotlin Ref.DoubleRef). */
public final class DoubleHolder implements Serializable {
    public double value;
}
