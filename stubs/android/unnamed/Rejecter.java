// Stand-in for firebase-encoders' ObjectEncoder under another name in the copied code.
package unnamed;

public interface Rejecter {
    void reject(Object value, Object context);
}
