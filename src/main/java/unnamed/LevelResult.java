package unnamed;

/** The control level given to the AI (kind 19: half control, it asks before important steps). */
public final class LevelResult {
    public final byte kind;

    public LevelResult(byte kind) {
        this.kind = kind;
    }

    public final String level() {
        return this.kind == 19 ? "yari" : "tam";
    }

    public final String message() {
        return this.kind == 19 ? "Yapay zekâ yarı kontrolde: önemli işlerde size soracak." : "Yapay zekâ tam kontrolde.";
    }
}
