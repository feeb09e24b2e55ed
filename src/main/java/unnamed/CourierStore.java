package unnamed;

import java.util.regex.Pattern;

/** A compiled regular expression (Kotlin's Regex). */
public final class CourierStore {
    public final Pattern pattern;

    public CourierStore(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /** Whether the whole input matches. */
    public final boolean matches(CharSequence input) {
        return this.pattern.matcher(input).matches();
    }
}
