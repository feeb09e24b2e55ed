package unnamed;

import android.content.Context;

/** MultiChoiceListener with its limit (kind 1: 6 neighbourhoods) under the name the picker uses. */
public final class CheckLimitListener extends MultiChoiceListener {
    public CheckLimitListener(boolean[] checked, Context context, byte kind) {
        super(checked, context, kind);
    }
}
