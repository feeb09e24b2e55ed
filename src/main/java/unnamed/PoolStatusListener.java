package unnamed;

import java.util.Map;

/** Kind 1: the firm's pool state (firma_havuz_durumu) while it is in no shared pool; the screen shows it. */
public final class PoolStatusListener implements SuccessCallback {
    public final byte kind;
    public final PoolSetupScreen owner;

    public PoolStatusListener(PoolSetupScreen owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1:
                if (owner.isFinishing()) return;
                owner.companyPoolStatus = result instanceof Map ? (Map) result : EmptyMaps.EMPTY;
                owner.render();
                return;
        }
    }
}
