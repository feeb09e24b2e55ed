// Stand-in for a value posted to a result sink of an unidentified Play services internal.
package unnamed;

public class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
