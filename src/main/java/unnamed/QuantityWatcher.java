/*
 * Copies a typed field into a content line. Kind 0 sets the name and kind 1 sets the amount. The
 * change callback then runs whatever the kind was.
 */
package unnamed;

/** A content line's fields as typed (0 its name, 1 its amount); the description follows. */
public final class QuantityWatcher implements ActionFunction {
    public final ProductGroup group;
    public final Task onChanged;
    public final byte kind;

    public QuantityWatcher(ProductGroup group, Task onChanged, byte kind) {
        this.group = group;
        this.onChanged = onChanged;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object text) {
        switch (this.kind) {
            case 0:
                this.group.name = (String) text;
                break;
            case 1:
                this.group.amount = (String) text;
                break;
        }
        // This also runs for a kind other than 0 or 1, when no field was set.
        this.onChanged.run();
        return UnitValue.INSTANCE;
    }
}
