/*
 * Reads a number from a form field by handing it to FormHelpers.parseInput.
 */
package unnamed;

import android.widget.EditText;

public abstract class InputParsers {
    public static Double parseNumber(EditText field) {
        return FormHelpers.parseInput(field);
    }
}
