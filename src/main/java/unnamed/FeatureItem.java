package unnamed;

/** A device feature offered in the device's settings: its key, its label, and whether it is off unless chosen. */
public final class FeatureItem {
    public final String key;
    public final String label;
    public final boolean optIn;

    public FeatureItem(String key, String label, boolean optIn) {
        this.key = key;
        this.label = label;
        this.optIn = optIn;
    }
}
