/*
 * Callback that stores the input map on the security screen and refreshes it.
 */
package unnamed;

import com.ixnolia.yonetici.GuvenlikActivity;

import java.util.Map;

public final class SecurityMapUpdater implements ActionFunction {

    public final byte kind;
    public final GuvenlikActivity activity;

    public SecurityMapUpdater(GuvenlikActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // unnamed.ActionFunction
    public final Object apply2(Object input) {
        GuvenlikActivity guvenlikActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Every kind does the same: a non-map input, including null, clears securityData
                // before refresh runs.
                guvenlikActivity.securityData = input instanceof Map ? (Map) input : null;
                guvenlikActivity.refresh();
                return UnitValue.INSTANCE;
            case 1:
                guvenlikActivity.securityData = input instanceof Map ? (Map) input : null;
                guvenlikActivity.refresh();
                return UnitValue.INSTANCE;
            case 2:
                guvenlikActivity.securityData = input instanceof Map ? (Map) input : null;
                guvenlikActivity.refresh();
                return UnitValue.INSTANCE;
            default:
                guvenlikActivity.securityData = input instanceof Map ? (Map) input : null;
                guvenlikActivity.refresh();
                return UnitValue.INSTANCE;
        }
    }
}
