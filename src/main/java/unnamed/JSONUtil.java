package unnamed;

/** JSON answers of the server as Map / List / String / Number / Boolean / null. */
public final class JSONUtil {
    public static final ValueConverter converter = new ValueConverter();

    private JSONUtil() {
    }

    public static Object convert(Object json) {
        return converter.convert(json);
    }
}
