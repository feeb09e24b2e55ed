/*
 * Runs one of two order actions on a SiparislerActivity, picked by which constructor built the
 * task. The constructor taking the boolean first sets kind 0, which flips the order's "hazir" flag
 * on the server. The other sets kind 1, which asks for confirmation before removing the order.
 * ready holds the order's current state, so kind 0 sends its opposite.
 */
package unnamed;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.SiparislerActivity;

import java.util.Map;

import org.json.JSONObject;

public final class OrderActionTask implements Task {
    public final byte kind;
    public final SiparislerActivity activity;
    public final boolean ready;
    public final Map orderData;
    public final ActionRunnable callback;

    public OrderActionTask(SiparislerActivity siparislerActivity, boolean ready, Map map, ActionRunnable actionRunnable) {
        this.kind = 1;
        this.activity = siparislerActivity;
        this.ready = ready;
        this.orderData = map;
        this.callback = actionRunnable;
    }

    @Override
    public final Object execute() {
        try {
            switch (this.kind) {
                case 0: {
                    int i = SiparislerActivity.REQUEST_CODE;
                    // An order that is already ready gets hazir false, and the callback is left to
                    // the result handler. A not-ready order runs the callback first, then sends
                    // hazir true.
                    if (this.ready) {
                        JSONObject object = SiparislerActivity.toOrderJson(this.orderData).put("hazir", false);
                        this.activity.sendAction("siparis_hazir", object, new RunnableResultHandler(this.callback, (byte) 7));
                    } else {
                        this.callback.run();
                        JSONObject object = SiparislerActivity.toOrderJson(this.orderData).put("hazir", true);
                        this.activity.sendAction("siparis_hazir", object, new SiparislerResultHandler(this.activity, (byte) 9));
                    }
                    return UnitValue.INSTANCE;
                }
                default: {
                    int i2 = SiparislerActivity.REQUEST_CODE;
                    // With ready set, the question includes the order map's "masa" value;
                    // otherwise the shorter cancel question is used. The dialog's reason text goes
                    // to ActionHandler3 kind 14 with the same order and callback.
                    String strAppendMapValue = this.ready ? FormHelpers.appendMapValue(this.orderData, "masa", new StringBuilder("Sipariş silinsin mi? Masa "), " hesabından düşer.") : "Sipariş iptal edilsin mi?";
                    SiparislerActivity siparislerActivity = this.activity;
                    BaseActivity.showInputDialog(siparislerActivity, strAppendMapValue, "Sebep (isteğe bağlı)", null, "Sil", new ActionHandler3(siparislerActivity, this.orderData, this.callback, (byte) 14), 12);
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            // JSONObject.put declares a checked JSONException, which execute cannot declare; it
            // and any other throwable pass through unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public OrderActionTask(boolean ready, SiparislerActivity siparislerActivity, Map map, ActionRunnable actionRunnable) {
        this.kind = 0;
        this.ready = ready;
        this.activity = siparislerActivity;
        this.orderData = map;
        this.callback = actionRunnable;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
