package unnamed;

/** A package or order entry picked on a panel screen: its id and the label it is shown with. */
public final class PackageItem {
    public final String id;
    public final String label;

    public PackageItem(String id, String label) {
        this.id = id;
        this.label = label;
    }
}
