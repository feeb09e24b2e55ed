/*
 * Immutable holder of a value, a selected flag and a label, each set once in the constructor.
 */
package unnamed;

public final class TaggedValue {
    public final Object value;
    public final boolean isSelected;
    public final String label;


    public TaggedValue(Object value, boolean isSelected, String label) {
        this.value = value;
        this.isSelected = isSelected;
        this.label = label;
    }
}
