package unnamed;

/** Turns a stored code into the label shown for it; the tag picks the kind of code. */
public final class LabelFormatter implements ActionFunction {
    public final byte kind;

    public LabelFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 3:
                // A way of working (RoleOptions.ROLES): code → label.
                return String.valueOf(((KeyValue) value).value);
            case 4: {
                // A job ad's hakedisTuru.
                String code = String.valueOf(value);
                switch (code) {
                    case "paketBasi":
                        return "Paket Başı";
                    case "saatlik":
                        return "Saatlik";
                    case "maas":
                        return "Sabit Maaş";
                    default:
                        return code;
                }
            }
        }
        return String.valueOf(value);
    }
}
