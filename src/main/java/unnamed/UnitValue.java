package unnamed;

/** The single "no value" result of a callback (Kotlin Unit). */
public class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    public static final UnitValue VALUE = INSTANCE;
    public static final UnitValue UNIT = INSTANCE;
    public static final UnitValue value = INSTANCE;

    UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
