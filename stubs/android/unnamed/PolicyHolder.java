// Stand-in for a policy choice of an unidentified HTTP options library (FormState), kept as its code.
package unnamed;

public final class PolicyHolder {
    public final byte policy;

    public PolicyHolder(byte policy) {
        this.policy = policy;
    }
}
