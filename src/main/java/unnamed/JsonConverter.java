package unnamed;

/** Java values as JSON (CourierRepository.toJson), under the name the pool screen uses. */
public final class JsonConverter {
    private JsonConverter() {
    }

    public static Object toJson(Object value) {
        return CourierRepository.toJson(value);
    }
}
