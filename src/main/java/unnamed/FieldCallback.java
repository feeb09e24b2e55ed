/*
 * A text-change callback that stores the typed string into one field of a shared ExerciseItem,
 * with the field picked by kind.
 */
package unnamed;

/** The product edit dialog's fields as typed: 0 name, 1 price, 2 category, 3 preparation minutes. */
public final class FieldCallback implements ActionFunction {
    public final ExerciseItem item;
    public final byte kind;

    public FieldCallback(ExerciseItem item, byte kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object text) {
        // The cast throws ClassCastException if anything other than a String or null arrives.
        String value = (String) text;
        switch (this.kind) {
            case 0:
                this.item.name = value;
                break;
            case 1:
                this.item.price = value;
                break;
            case 2:
                this.item.category = value;
                break;
            case 3:
                this.item.prepMinutes = value;
                break;
        }
        // Kinds outside 0 to 3 change nothing; the unit value is returned either way.
        return UnitValue.INSTANCE;
    }
}
