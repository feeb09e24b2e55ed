/*
 * Forwards a chosen dispatch mode to a new ActivityCallback3 of kind 14, built for each choice,
 * and returns whatever that callback returns.
 */
package unnamed;

import com.ixnolia.yonetici.AyarlarActivity;

/** Kind 14: a dispatch mode was chosen; it is stored at once. */
public final class ChoiceListener implements ActionFunction {
    public final byte kind;
    public final Adapter holder;
    public final AyarlarActivity activity;

    public ChoiceListener(Adapter holder, AyarlarActivity activity, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object chosen) {
        // Any kind other than 14 ignores the choice and returns UnitValue.
        switch (kind) {
            case 14:
                return new ActivityCallback3(holder, activity, (byte) 14).apply2(chosen);
        }
        return UnitValue.INSTANCE;
    }
}
