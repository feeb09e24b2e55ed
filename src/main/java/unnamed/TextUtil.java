/*
 * String and number helpers built on StringUtils and NumberParser.
 */
package unnamed;

public abstract class TextUtil extends StringUtils {
    /**
     * Returns the whole builder's text, not only the part appended.
     */
    public static String appendClosing(StringBuilder builder, Object value, char last) {
        return builder.append(value).append(last).toString();
    }

    public static Double parseDouble(String text) {
        return NumberParser.toDoubleOrNull(text);
    }

    public static Double parseDouble(android.widget.EditText field) {
        // Trims the text and turns a decimal comma into a point first, so " 12,5 " is passed on as
        // "12.5".
        return parseDouble(field.getText().toString().trim().replace(',', '.'));
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return concat(first, second, third, fourth);
    }
}
