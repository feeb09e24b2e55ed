package unnamed;

/** Takes what was heard or typed, one text at a time (the function type's own name in the voice code). */
public interface LineHandler {
    Object apply2(Object value);

    default Object handle(Object line) {
        return apply2(line);
    }
}
