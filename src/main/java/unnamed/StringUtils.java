/*
 * Static text helpers over CharSequence and String. trim, its aliases and isBlank share one
 * whitespace test, and the search methods all reduce to regionMatches, which bounds-checks before
 * delegating to String.regionMatches. split walks the text once, trying its delimiters in the
 * order given. The remaining members slice text, concatenate it, or append to a caller's
 * StringBuilder and return the builder's whole contents, several of them reading map values on the
 * way.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** Kotlin StringsKt-style text helpers. Counts come first where the callers pass them first. */
public class StringUtils {
    /**
     * A char counts as whitespace when either Java test accepts it, so a no-break space (U+00A0),
     * which isSpaceChar accepts but isWhitespace rejects, is trimmed and treated as blank too.
     */
    static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static String trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        // The start < end guard stops the scan on an all-whitespace text: for "  ", start reaches
        // 2, the second loop never runs, and the result is empty.
        while (start < end && isWhitespace(text.charAt(start))) {
            start++;
        }
        // end never passes start, so the two scans cannot overlap: " ab " gives start 1 and end 3,
        // hence "ab".
        while (end > start && isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end).toString();
    }

    /**
     * Returns trim's String as a CharSequence; R, trimmed, trimSequence, normalize and toText all
     * give the same result.
     */
    public static CharSequence R(CharSequence text) {
        return trim(text);
    }

    public static String trimmed(CharSequence text) {
        return trim(text);
    }

    public static CharSequence trimSequence(CharSequence text) {
        return trim(text);
    }

    public static CharSequence normalize(CharSequence text) {
        return trim(text);
    }

    public static CharSequence toText(CharSequence text) {
        return trim(text);
    }

    /**
     * Strips only repeats of c at the end: trimEnd("a//", '/') gives "a", and a text made only of
     * c gives "".
     */
    public static String trimEnd(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(0, end);
    }

    /**
     * Empty text counts as blank, since the loop never runs.
     */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike isBlank, this accepts null and treats whitespace as content.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        // last is the final index at which other still fits. When other is longer than the text it
        // is negative, the loop never runs, and the result is -1. An empty other matches at the
        // clamped start index.
        int last = text.length() - other.length();
        // A negative startIndex is clamped to 0.
        for (int i = Math.max(startIndex, 0); i <= last; i++) {
            if (regionMatches(text, i, other, ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    /** The last argument is the Kotlin default-argument mask and is not used. */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return indexOf(text, other, startIndex, ignoreCase);
    }

    /**
     * The mask argument is ignored, and the comparison is an exact char match with no case
     * folding.
     */
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        for (int i = Math.max(startIndex, 0); i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The bounds check rejects offsets outside the text before String.regionMatches runs, such as
     * the negative offset endsWith passes when the suffix is longer than the text.
     */
    static boolean regionMatches(CharSequence text, int offset, String other, boolean ignoreCase) {
        if (offset < 0 || offset + other.length() > text.length()) {
            return false;
        }
        return text.toString().regionMatches(ignoreCase, offset, other, 0, other.length());
    }

    /**
     * Searches from index 0, and an empty other matches there, so contains is true for any text,
     * even an empty one.
     */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return indexOf(text, other.toString(), 0, ignoreCase) >= 0;
    }

    /**
     * containsText, containsIgnoreCase and p only forward; in containsIgnoreCase it is still the
     * ignoreCase argument that decides whether case is folded.
     */
    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase);
    }

    public static boolean containsIgnoreCase(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase);
    }

    public static boolean p(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return indexOf(text, c, 0, 0) >= 0;
    }

    public static boolean q(CharSequence text, char c) {
        return containsChar(text, c);
    }

    /**
     * An empty prefix matches any text; a prefix longer than the text fails the bounds check.
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return regionMatches(text, 0, prefix, ignoreCase);
    }

    /**
     * The offset is the text length minus the suffix length: endsWith("ab", "abc", false) gives
     * offset -1, which regionMatches rejects.
     */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return regionMatches(text, text.length() - suffix.length(), suffix, ignoreCase);
    }

    /** Kotlin String.equals(other, ignoreCase). */
    public static boolean matches(String text, String other, boolean ignoreCase) {
        // Two nulls are equal; a null against a string is not.
        if (text == null || other == null) {
            return text == other;
        }
        return ignoreCase ? text.equalsIgnoreCase(other) : text.equals(other);
    }

    /**
     * Replaces every occurrence literally, with no regex meaning.
     */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    /**
     * The prefix test is case-sensitive; without the prefix the text comes back unchanged.
     */
    public static String replacePrefix(String text, String prefix, String replacement) {
        return text.startsWith(prefix) ? replacement + text.substring(prefix.length()) : text;
    }

    /**
     * The count comes first; a count of zero gives an empty string.
     */
    public static String repeat(int count, String text) {
        if (count < 0) {
            throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + count + '.');
        }
        // Presizes the builder to the final length: 3 copies of "ab" need 6 chars.
        StringBuilder sb = new StringBuilder(text.length() * count);
        for (int i = 0; i < count; i++) {
            sb.append(text);
        }
        return sb.toString();
    }

    /**
     * Visits each index from 0 up to and including the length. At each one, the first delimiter in
     * array order that starts there wins, so longer delimiters must be listed before their own
     * prefixes.
     */
    public static List<String> split(CharSequence text, String[] delimiters) {
        ArrayList<String> parts = new ArrayList<>();
        String s = text.toString();
        int start = 0;
        int i = 0;
        while (i <= s.length()) {
            String found = null;
            // Empty delimiters are skipped so that every pass moves i forward. With {"\r\n", "\n",
            // "\r"}, a CRLF is cut once instead of as two breaks.
            for (String delimiter : delimiters) {
                if (delimiter.length() > 0 && s.startsWith(delimiter, i)) {
                    found = delimiter;
                    break;
                }
            }
            if (found != null) {
                // After a match, start jumps past the delimiter, so adjacent delimiters give empty
                // parts: "a,,b" split on "," gives [a, , b].
                parts.add(s.substring(start, i));
                i += found.length();
                start = i;
            } else {
                i++;
            }
        }
        // The part after the last delimiter is always added, so an empty text gives [""] and a
        // trailing delimiter gives a trailing empty part.
        parts.add(s.substring(start));
        return parts;
    }

    public static List<String> H(CharSequence text, String[] delimiters) {
        return split(text, delimiters);
    }

    /** Kotlin lines(): splits on \r\n, \n and \r. */
    public static List<String> B(CharSequence text) {
        // "a\r\nb\nc" gives [a, b, c].
        return split(text, new String[]{"\r\n", "\n", "\r"});
    }

    /**
     * size must be positive, since i advances by size each pass; the last chunk holds what is
     * left: size 3 on "abcdefg" gives [abc, def, g].
     */
    public static List<String> chunked(int size, CharSequence text) {
        ArrayList<String> chunks = new ArrayList<>();
        for (int i = 0; i < text.length(); i += size) {
            chunks.add(text.subSequence(i, Math.min(text.length(), i + size)).toString());
        }
        return chunks;
    }

    /**
     * A count above the length takes the whole text; a negative count makes substring throw.
     */
    public static String take(int count, String text) {
        return text.substring(0, Math.min(count, text.length()));
    }

    public static String truncate(int count, String text) {
        return take(count, text);
    }

    public static String prefix(int count, String text) {
        return take(count, text);
    }

    /** Kotlin drop(n): the text without its first n characters. */
    public static String r(int count, String text) {
        // The start is capped at the length, so dropping 5 from "abc" gives "".
        return text.substring(Math.min(count, text.length()));
    }

    public static String substringBefore(String text, String delimiter) {
        // Uses the first occurrence; when the delimiter is absent, the whole text is returned.
        int index = text.indexOf(delimiter);
        return index == -1 ? text : text.substring(0, index);
    }

    public static String substringAfter(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        // Skips the delimiter itself: substringAfter("k=v=w", "=") gives "v=w".
        return index == -1 ? text : text.substring(index + delimiter.length());
    }

    /** Kotlin substringAfterLast(delimiter, missingDelimiterValue). */
    public static String joinPath(char delimiter, String text, String missing) {
        // Uses the last delimiter: joinPath('/', "a/b/c", "x") gives "c", and with no '/' it gives
        // "x".
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? missing : text.substring(index + 1);
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static String removeText(String text, String prefix) {
        return removePrefix(text, prefix);
    }

    public static String removeSuffix(String text, String suffix) {
        // removeSuffix("file.txt", ".txt") gives "file"; replaceEmpty only forwards here.
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    public static String replaceEmpty(String text, String suffix) {
        return removeSuffix(text, suffix);
    }

    /**
     * A null part becomes the text "null" through string concatenation, as in the other concat
     * overloads.
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Each of the append methods changes the caller's builder and returns its entire contents,
     * including what it held before, not only the appended parts.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendLong(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendAll(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }

    /** Appends map.get(key) (the text "null" when missing) and the suffix. */
    public static String appendValue(Map map, String key, StringBuilder builder, String suffix) {
        return builder.append(map.get(key)).append(suffix).toString();
    }

    public static String surround(int value, String before, String after) {
        return before + value + after;
    }

    /** Appends map.get(firstKey) and the separator, then returns map.get(secondKey). */
    public static Object appendAndGet(Map map, String firstKey, StringBuilder builder, String separator, String secondKey) {
        // The builder is changed before the second lookup; the value returned is raw map content
        // and is null for a missing key.
        builder.append(map.get(firstKey)).append(separator);
        return map.get(secondKey);
    }

    public static String replaceRegex(String regex, String input, String replacement) {
        // Compiles the pattern on every call; '$' and '\' in the replacement are group references
        // and escapes under Matcher.replaceAll.
        return Pattern.compile(regex).matcher(input).replaceAll(replacement);
    }

    public static void addNextAsString(Iterator iterator, Collection target) {
        // String.valueOf turns a null element into the text "null".
        target.add(String.valueOf(iterator.next()));
    }
}
