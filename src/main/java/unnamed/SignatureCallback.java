package unnamed;

/** Gets the drawn signature (PNG, Base64). */
public interface SignatureCallback {
    void onSigned(String signature);
}
