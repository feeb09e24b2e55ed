package unnamed;

/** A picked suggestion for a form's two fields: the first field's text and, when known, the second's. */
public final class FormEntry {
    public final String primary;
    public final String secondary;

    public FormEntry(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
