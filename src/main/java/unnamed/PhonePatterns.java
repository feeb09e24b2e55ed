package unnamed;

import java.util.regex.Pattern;

// Phone numbers in free text (0 5xx xxx xx xx, with or without +90 and spaces), for linking.
public final class PhonePatterns {
    public static final Pattern PHONE = Pattern.compile("(\\+?90[ -]?)?0?5\\d{2}[ -]?\\d{3}[ -]?\\d{2}[ -]?\\d{2}");
    public static final Pattern pattern = PHONE;
}
