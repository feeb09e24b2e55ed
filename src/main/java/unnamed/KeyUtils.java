package unnamed;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Paths of the data tree: "a/b/c" split into its names, joined back, and new child keys. */
public final class KeyUtils {
    /** The root of the tree: the empty path. */
    public static final List ROOT = Collections.EMPTY_LIST;
    public static final List ROOT_PATH = ROOT;

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;

    private KeyUtils() {
    }

    /** The names of the path; an empty name stays ("a/b/" gives a, b, ""; "" gives one empty name), a leading '/' is dropped. */
    public static ArrayList split(String path) {
        ArrayList names = new ArrayList();
        Collections.addAll(names, (path.startsWith("/") ? path.substring(1) : path).split("/", -1));
        return names;
    }

    public static ArrayList pathOf(String path) {
        return split(path);
    }

    public static ArrayList parsePath(String path) {
        return split(path);
    }

    public static ArrayList segments(String path) {
        return split(path);
    }

    public static ArrayList segment(String path) {
        return split(path);
    }

    public static ArrayList of(String path) {
        return split(path);
    }

    public static ArrayList path(String path) {
        return split(path);
    }

    public static ArrayList key(String path) {
        return split(path);
    }

    public static ArrayList keyFor(String path) {
        return split(path);
    }

    public static ArrayList toKey(String path) {
        return split(path);
    }

    public static ArrayList load(String path) {
        return split(path);
    }

    public static ArrayList buildKeyPath(String path) {
        return split(path);
    }

    public static ArrayList concat(List path, List names) {
        ArrayList result = new ArrayList(path);
        result.addAll(names);
        return result;
    }

    public static ArrayList append(List path, String name) {
        ArrayList result = new ArrayList(path);
        result.add(name);
        return result;
    }

    public static String join(List path) {
        StringBuilder sb = new StringBuilder();
        for (Object name : path) {
            if (sb.length() > 0) sb.append('/');
            sb.append(name);
        }
        return sb.toString();
    }

    /** The digits of a text (a phone number as a key). */
    public static String digits(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) sb.append(text.charAt(i));
        }
        return sb.toString();
    }

    /** A new child key: 8 characters of the time, then 12 random ones, so keys sort by creation. */
    public static synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime + 1);
        lastPushTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        for (int i = 8; i < 20; i++) key[i] = PUSH_CHARS.charAt(RANDOM.nextInt(64));
        return new String(key);
    }
}
