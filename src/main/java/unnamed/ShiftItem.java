package unnamed;

/** A person on the shift plan: the key (phone) under the firm's node, the name, and that node ("kuryeler" / "yanKuryeler"). */
public final class ShiftItem {
    public final String id;
    public final String name;
    public final String source;

    public ShiftItem(String id, String name, String source) {
        this.id = id;
        this.name = name;
        this.source = source;
    }
}
