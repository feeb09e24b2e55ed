/*
 * Decides whether a contact string is a valid email address or phone number. Text containing @ is
 * trimmed and matched against the platform email pattern; any other text is reduced to its digits
 * and accepted only if exactly 11 remain and they start with 05.
 */
package unnamed;

import android.util.Patterns;

import java.io.IOException;
import java.util.regex.Pattern;

public abstract class ContactValidator {
    public static boolean isValidContact(String contact) throws IOException {
        if (StringUtils.contains(contact, "@", false)) {
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            CharSequence trimmed = StringUtils.trim(contact);
            return pattern.matcher(trimmed.toString()).matches();
        }
        // Otherwise treat it as a phone number: 11 digits starting with "05".
        StringBuilder sb = new StringBuilder();
        int length = contact.length();
        // Non-digits are skipped, so 0 (500) 000 00 00 becomes 05000000000 and passes, while a
        // 10-digit result fails.
        for (int i = 0; i < length; i++) {
            char charAt = contact.charAt(i);
            if (Character.isDigit(charAt)) {
                ((Appendable) sb).append(charAt);
            }
        }
        String digits = sb.toString();
        if (digits.length() == 11) {
            return StringMatching.startsWith(digits, "05", false);
        }
        return false;
    }
}
