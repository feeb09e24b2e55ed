package unnamed;

/** A choice's or an extra's fields as typed: 0 an extra's surcharge, 1 a choice's name, 2 a choice's surcharge. */
public final class OptionWatcher implements ActionFunction {
    public final ProductOption option;
    public final byte kind;

    public OptionWatcher(ProductOption option, byte kind) {
        this.option = option;
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object text) {
        switch (this.kind) {
            case 1:
                this.option.name = (String) text;
                break;
            case 0:
            case 2:
                this.option.price = (String) text;
                break;
        }
        return UnitValue.INSTANCE;
    }
}
