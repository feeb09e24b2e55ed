package unnamed;

/** Calls a server function with {key: value} (see AppUtils.jsonResult). */
public final class FieldReader {
    private FieldReader() {
    }

    public static Task2 read(String key, String value, String name) {
        return AppUtils.jsonResult(key, value, name);
    }
}
