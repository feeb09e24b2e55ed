package unnamed;

/** The triple under the name its screens use. */
public class LabelStyle extends ValueTriple {
    public LabelStyle(Object first, Object second, Object third) {
        super(first, second, third);
    }
}
