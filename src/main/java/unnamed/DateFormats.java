package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The date format of the "tarih" fields (yyyy-MM-dd). */
public abstract class DateFormats {
    public static final SimpleDateFormat DEFAULT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat dateFormat = DEFAULT;
}
