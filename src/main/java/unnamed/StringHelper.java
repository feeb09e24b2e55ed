package unnamed;

import android.widget.EditText;

public abstract class StringHelper extends StringUtils {
    public static Double getDoubleOrNull(EditText editText) {
        return NumberParser.toDoubleOrNull(editText.getText().toString());
    }
}
