/*
 * Takes a server answer for the pool screen, stores it in the screen field that the kind picks,
 * and redraws the screen.
 */
package unnamed;

import com.ixnolia.yonetici.HavuzBolgeleriActivity;
import com.ixnolia.yonetici.ManagerUtils;

import java.util.Map;

/** The pool screen's answers: 0 the pool's state (araci_havuzu_durumu), 1 the intermediary's pools (araci_havuzlari_listesi). */
public final class HavuzResponseCallback implements ActionFunction {
    public final byte kind;
    public final HavuzBolgeleriActivity activity;

    public HavuzResponseCallback(HavuzBolgeleriActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        HavuzBolgeleriActivity activity = this.activity;
        // An answer that arrives after the screen started finishing is dropped without touching
        // the screen.
        if (activity.isFinishing()) return UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                // An answer that is not a map sets the status to null before render runs.
                activity.status = result instanceof Map ? (Map) result : null;
                activity.render();
                return UnitValue.INSTANCE;
            case 1:
                // ManagerUtils turns the answer into the list of maps that the screen renders.
                activity.pools = ManagerUtils.toMapList(result);
                activity.render();
                return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
    }
}
