package unnamed;

/** A Turkish mobile number: its digits are 11, starting with "05" (05xxxxxxxxx). */
public final class PhoneValidator {
    private PhoneValidator() {
    }

    public static boolean isValid(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        return digits.length() == 11 && digits.charAt(0) == '0' && digits.charAt(1) == '5';
    }
}
