/*
 * Serializable FlagHolder whose text form is String.valueOf of its inherited value.
 */
package unnamed;

import java.io.Serializable;

public class BooleanHolder extends FlagHolder implements Serializable {

    @Override // java.lang.Object
    public final String toString() {
        return String.valueOf(this.value);
    }
}
