// Stand-in for the R8-outlined cast-failure helper the copied encoders throw from.
package unnamed;

public final class Failures {
    public static ClassCastException forValue(Object value) {
        value.getClass();
        return new ClassCastException();
    }
}
