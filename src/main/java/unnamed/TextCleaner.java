package unnamed;

public abstract class TextCleaner {
    /** The server message without its "Permission denied:" prefix. */
    public static String clean(String message) {
        return StringUtils.trim(StringUtils.replaceRegex("^Permission denied:\\s*", message, ""));
    }
}
