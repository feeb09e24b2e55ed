/*
 * Passes a value to FormHelpers.castFailure and returns its ClassCastException.
 */
package unnamed;

public abstract class Failures {
    public static ClassCastException forValue(Object value) {
        return FormHelpers.castFailure(value);
    }
}
