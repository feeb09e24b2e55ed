package unnamed;

/** The single "no value" result of a callback (Kotlin Unit). */
public class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public static final UnitValue VALUE = INSTANCE;
    public static final UnitValue UNIT = INSTANCE;
    public static final UnitValue value = INSTANCE;

    UnitValue() {
    }

    /** A key object of a library fragment (kp2's creation-extras keys): only its identity counts. */
    public UnitValue(byte kind) {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
