// Stand-in for the AutoValue-style builder whose values PreferencesSnapshot copies.
package unnamed;

public final class PreferencesSnapshotBuilder {
    public Object title;
    public Object subtitle;
    public Object code;
    public Object uid;
    public Object status;
    public Object phone;
    public Object active;
    public Object verified;
    public Object enabled;
    public Object priority;
    public Object count;
}
