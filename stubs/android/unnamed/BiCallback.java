// Stand-in for firebase-encoders' ObjectEncoder under another name in the copied code.
package unnamed;

public interface BiCallback {
    void accept(Object value, Object context);
}
