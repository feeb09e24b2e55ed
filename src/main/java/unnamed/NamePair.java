package unnamed;

/** A firm or institution named in a courier's task: its code and the name shown. */
public final class NamePair {
    public final String code;
    public final String name;

    public NamePair(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
