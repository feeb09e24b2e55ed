package unnamed;

import java.io.Serializable;

/** A mutable long shared with lambdas (Kotlin Ref.LongRef); LongHolder is the other name. */
public class oe1 implements Serializable {
    public long c;
}
