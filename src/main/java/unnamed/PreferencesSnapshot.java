/*
 * Holds eleven immutable preference values copied from a PreferencesSnapshotBuilder. Every field
 * may be null, and the boxed types keep absent values distinct from defaults.
 */
package unnamed;

public final class PreferencesSnapshot {
    public final String code;
    public final Integer count;
    public final Boolean enabled;
    public final SnapshotStatus status;
    public final String subtitle;
    public final String phone;
    public final Integer priority;
    public final String title;
    public final String uid;
    public final Boolean verified;
    public final Boolean active;

    /**
     * Each builder field is cast to its typed field. A null passes through, while a value of the
     * wrong type throws ClassCastException.
     */
    public PreferencesSnapshot(PreferencesSnapshotBuilder builder) {
        this.title = (String) builder.title;
        this.subtitle = (String) builder.subtitle;
        this.code = (String) builder.code;
        this.uid = (String) builder.uid;
        this.status = (SnapshotStatus) builder.status;
        this.phone = (String) builder.phone;
        this.active = (Boolean) builder.active;
        this.verified = (Boolean) builder.verified;
        this.enabled = (Boolean) builder.enabled;
        this.priority = (Integer) builder.priority;
        this.count = (Integer) builder.count;
    }
}
