/*
 * Holds four field maps, four float values and four policy holders, and copies all of them into a
 * FormSnapshot on request.
 */
package unnamed;

/** Mutable builder whose twelve values are copied into a {@link FormSnapshot}. */
public final class FormState {

    /**
     * Every map is a new HashFieldMap, every float value starts at 0.0f and every policy holder is
     * built with code 0.
     */
    public FormState() {
        this.headers = new HashFieldMap();
        this.queryParams = new HashFieldMap();
        this.cookies = new HashFieldMap();
        this.formFields = new HashFieldMap();

        this.connectTimeout = new FloatValue(0.0f);
        this.readTimeout = new FloatValue(0.0f);
        this.writeTimeout = new FloatValue(0.0f);
        this.callTimeout = new FloatValue(0.0f);

        this.retryPolicy = new PolicyHolder((byte) 0);
        this.cachePolicy = new PolicyHolder((byte) 0);
        this.authPolicy = new PolicyHolder((byte) 0);
        this.redirectPolicy = new PolicyHolder((byte) 0);
    }

    public FieldMap headers;
    public FieldMap queryParams;
    public FieldMap cookies;
    public FieldMap formFields;

    public FloatProvider connectTimeout;
    public FloatProvider readTimeout;
    public FloatProvider writeTimeout;
    public FloatProvider callTimeout;

    public PolicyHolder retryPolicy;
    public PolicyHolder cachePolicy;
    public PolicyHolder authPolicy;
    public PolicyHolder redirectPolicy;

    /**
     * Copies references, not contents: the snapshot and this builder share the same map, provider
     * and holder objects, so later changes made through either are visible to both; after
     * FormState(int) the snapshot receives nulls.
     */
    public final FormSnapshot snapshot() {
        FormSnapshot snapshot = new FormSnapshot(0);
        snapshot.headers = headers;
        snapshot.queryParams = queryParams;
        snapshot.cookies = cookies;
        snapshot.formFields = formFields;
        snapshot.connectTimeout = connectTimeout;
        snapshot.readTimeout = readTimeout;
        snapshot.writeTimeout = writeTimeout;
        snapshot.callTimeout = callTimeout;
        snapshot.retryPolicy = retryPolicy;
        snapshot.cachePolicy = cachePolicy;
        snapshot.authPolicy = authPolicy;
        snapshot.redirectPolicy = redirectPolicy;
        return snapshot;
    }

    /** Leaves every field unset. */
    public FormState(int unused) {}
}
