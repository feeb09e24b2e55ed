// Stand-in for firebase-encoders-json's built-in value encoders (kind 0 strings, kind 1 booleans).
package unnamed;

public final class doWork {
    public final byte kind;

    public doWork(byte kind) {
        this.kind = kind;
    }
}
