package unnamed;

/** The text shown to the user for a failed call. */
public abstract class ErrorMessages {
    /** The deepest message in the cause chain, without the server's "Permission denied:" prefix. */
    public static String describe(Throwable error) {
        String message = null;
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t.getMessage() != null && !StringUtils.isBlank(t.getMessage())) {
                message = t.getMessage();
            }
            if (t.getCause() == t) {
                break;
            }
        }
        if (message == null) {
            return "Bilinmeyen hata";
        }
        return StringUtils.trim(StringUtils.replaceRegex("^Permission denied:\\s*", message, ""));
    }

    public static String messageOf(Throwable error) {
        return describe(error);
    }

    public static String messageFor(Throwable error) {
        return describe(error);
    }

    public static String fromException(Throwable error) {
        return describe(error);
    }

    public static String getTranslatedMessage(ct error) {
        return error.message == null || StringUtils.isBlank(error.message) ? "Bilinmeyen hata" : error.message;
    }
}
