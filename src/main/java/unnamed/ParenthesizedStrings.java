package unnamed;

public abstract class ParenthesizedStrings {
    // True when str equals str2, or str is a single balanced pair of parentheses
    // around text that, once trimmed, equals str2.
    public static boolean matchesIgnoringParentheses(String str, String str2) {
        str.getClass();
        if (str.equals(str2)) {
            return true;
        }
        if (str.length() == 0) {
            return false;
        }
        int i = 0;
        int depth = 0;
        int i2 = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            int i3 = i2 + 1;
            if (i2 == 0 && charAt != '(') {
                return false;
            }
            if (charAt == '(') {
                depth++;
            } else if (charAt == ')') {
                depth--;
                if (depth == 0 && i2 != str.length() - 1) {
                    return false;
                }
            }
            i++;
            i2 = i3;
        }
        if (depth != 0) {
            return false;
        }
        return Checks.areEqual(StringUtils.trim(str.substring(1, str.length() - 1)).toString(), str2);
    }
}
