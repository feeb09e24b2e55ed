package unnamed;

public abstract class ErrorMessages2 {
    /**
     * Walks the cause chain and returns the trimmed text that follows the marker
     * in the first message containing it, or null if none does.
     */
    public static String extractAfterMarker(String marker, Throwable error) {
        while (error != null) {
            String message = error.getMessage();
            if (message == null) {
                message = "";
            }
            int index = StringUtils.indexOf(message, marker, 0, false, 6);
            if (index >= 0) {
                return StringUtils.trim(message.substring(marker.length() + index)).toString();
            }
            error = error.getCause();
        }
        return null;
    }
}
