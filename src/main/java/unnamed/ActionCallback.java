package unnamed;

/**
 * A value handed to a screen's step; the tag picks the step. 17: an employee's start date was
 * picked, the same step as ActivityCallback3's. 20: the courier's town was found for a location
 * (or none), so the shift places near it are asked, the same step as PendingKey's.
 */
public final class ActionCallback implements ActionFunction {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionCallback(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = null;
    }

    public ActionCallback(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply2(Object value) {
        switch (this.kind) {
            case 0:
            case 3: {
                // The assistant's automatic mode was switched off (0) or on (3): it is drawn again.
                com.ixnolia.yonetici.AsistanActivity activity = (com.ixnolia.yonetici.AsistanActivity) this.first;
                if (!activity.isFinishing()) {
                    activity.showMessage(this.kind == 0 ? "Otomatik mod kapatıldı." : "Otomatik mod açıldı.");
                    activity.drawAuto();
                }
                return UnitValue.INSTANCE;
            }
            case 17:
                return new ActivityCallback3(this.first, this.second, this.kind).apply2(value);
            case 20:
                return new PendingKey(this.first, this.second, this.third, this.kind).apply2(value);
        }
        return UnitValue.INSTANCE;
    }
}
