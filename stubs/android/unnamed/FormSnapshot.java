// Stand-in for the immutable copy FormState.snapshot() fills.
package unnamed;

public final class FormSnapshot {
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

    public FormSnapshot(int unused) {
    }
}
