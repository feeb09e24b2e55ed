/*
 * Handles the results of server tasks for two screens, with mode choosing the behaviour. In mode 0
 * it shows a courier's invoice requests and then either opens a file picker or shows a dialog with
 * the firm's phone. In mode 1 it finishes a till order, sending an extra reservation or tableless
 * request when the activity calls for one. As a continuation it passes on any task whose integer
 * result is not 402 and sends 402 results through PaymentRequiredHandler. context, payload and
 * flag are set once by a constructor and are cast differently depending on the mode.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixnolia.kurye.FaturalarimActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResultHandler implements SuccessCallback, CancelListener {
    /**
     * Picks the branch in onSuccess: 0 is the invoice screen and any other value is the till
     * order. The two typed constructors set 0 or 1, and the general constructor passes its
     * argument through.
     */
    public final byte mode;
    public final boolean flag;
    public final Context context;
    /**
     * Holds a Map in mode 0, a String time in mode 1, or whatever the general constructor is
     * given. then casts it to an Intent, so a handler used as a continuation must have been built
     * with an Intent payload.
     */
    public final Object payload;

    /**
     * Invoice-screen handler: map is the request that was acted on, and bl chooses between
     * launching the file picker (true) and showing the firm dialog (false).
     */
    public ApiResultHandler(FaturalarimActivity faturalarimActivity, boolean bl, Map map) {
        this.mode = 0;
        this.context = faturalarimActivity;
        this.flag = bl;
        this.payload = map;
    }

    /**
     * The till's new order: flag marks a takeaway without a table, time the hour it is reserved for.
     */
    public ApiResultHandler(SiparisKasasiActivity activity, boolean tableless, String time) {
        this.mode = 1;
        this.context = activity;
        this.flag = tableless;
        this.payload = time;
    }

    @Override
    public Object then(Task2 task2Var) {
        // The payload must be an Intent on this path, and the cast happens before the status is
        // read.
        Intent intent = (Intent)this.payload;
        // 402: the request has to be retried through the payment flow
        if (((Integer)task2Var.getResult()).intValue() != 402) {
            // Any other status returns the same task, so the chain goes on with the original
            // result.
            return task2Var;
        }
        // The retried request's task is continued on the calling thread, with an ErrorReporter of
        // kind 7 as the continuation.
        return PaymentRequiredHandler.handle(this.context, intent, this.flag)
                .continueWith(ImmediateExecutor.INSTANCE, new ErrorReporter((byte)7));
    }

    @Override
    public void onSuccess(Object object) throws JSONException {
        switch (this.mode) {
            default: {
                SiparisKasasiActivity siparisKasasiActivity = (SiparisKasasiActivity)this.context;
                String string = (String)this.payload;
                boolean bl = this.flag;
                Map map = SiparisKasasiActivity.sourceLabels;
                // Nothing happens once the activity is finishing: no tracking event and no
                // follow-up request are sent for a closing till.
                if (!siparisKasasiActivity.isFinishing()) {
                    AppPreferences.INSTANCE.track(siparisKasasiActivity, "siparisEklendi");
                    // A result that is not a Map becomes the shared empty map, so the id lookups
                    // below read a missing key rather than failing on a cast.
                    Map o = object instanceof Map ? (Map)object : null;
                    if (o == null) {
                        o = EmptyMaps.EMPTY;
                    }
                    // onOk carries the created order. It runs after a follow-up request succeeds,
                    // or at once when no follow-up is needed.
                    final ActionRunnable onOk = new ActionRunnable(siparisKasasiActivity, o, (byte)25);
                    // A reservation sends the chosen time together with the session and the order
                    // id to siparis_rezerve. Its success listener runs on the main executor.
                    if (siparisKasasiActivity.reservation) {
                        final Task2 task2Var = FormHelpers.putAndCreateRequest("zaman", string, "siparis_rezerve", new JSONObject().put("f", siparisKasasiActivity.getSessionId()).put("siparis", (long) BaseActivity.toNumber(o.get("id"))));
                        final OrderSuccessListener callbackDispatcher = new OrderSuccessListener(siparisKasasiActivity, onOk, (byte)0);
                        task2Var.addOnSuccessListener(MainExecutor.INSTANCE, callbackDispatcher);
                        task2Var.addOnFailureListener(new OrderFailureListener(siparisKasasiActivity, (byte)7));
                    } else if (bl && siparisKasasiActivity.isTakeaway()) {
                        final JSONObject put = new JSONObject().put("f", siparisKasasiActivity.getSessionId()).put("siparis", (long) BaseActivity.toNumber(o.get("id")));
                        final Task2 task2Var2 = ApiClient2.call("siparis_masasiz", put);
                        final OrderSuccessListener callbackDispatcher2 = new OrderSuccessListener(siparisKasasiActivity, onOk, (byte)1);
                        task2Var2.addOnSuccessListener(MainExecutor.INSTANCE, callbackDispatcher2);
                        task2Var2.addOnFailureListener(new OrderFailureListener(siparisKasasiActivity, (byte)8));
                    } else {
                        onOk.invoke();
                    }
                }
                return;
            }
            case 0: {
                final FaturalarimActivity faturalarimActivity = (FaturalarimActivity)this.context;
                final Map o2 = (Map)this.payload;
                final boolean flag = this.flag;
                final int q = FaturalarimActivity.DEFAULT_CODE;
                // Only Map elements are kept. For example, a result of [{...}, "x", null] gives a
                // one-element list, and a result that is not a List shows the empty list.
                List list = (object instanceof List) ? (List)object : null;
                List invoices;
                if (list != null) {
                    final ArrayList collection = new ArrayList();
                    invoices = collection;
                    for (Object next : list) {
                        Map item = (next instanceof Map) ? (Map)next : null;
                        if (item != null) {
                            collection.add(item);
                        }
                    }
                } else {
                    invoices = null;
                }
                faturalarimActivity.showRequests(invoices == null ? EmptyLists.EMPTY : invoices);
                // With flag set, the request is stored on the activity, any earlier text is
                // cleared, and the picker is opened for any MIME type.
                if (flag) {
                    faturalarimActivity.currentRequest = o2;
                    faturalarimActivity.currentText = null;
                    faturalarimActivity.loader.launch("*/*");
                } else if (!faturalarimActivity.isFinishing()) {
                    final Object value = o2.get("telefon");
                    final String s = (value instanceof String) ? (String)value : null;
                    final DialogBuilder dialogBuilder = new DialogBuilder(faturalarimActivity);
                    final DialogParams d = (DialogParams)dialogBuilder.params;
                    final Object value2 = o2.get("firmaAdi");
                    String d2;
                    // A missing firmaAdi falls back to the generic title İşletme.
                    if (value2 == null || (d2 = value2.toString()) == null) {
                        d2 = "İşletme";
                    }
                    d.title = d2;
                    final String s2 = "Reddetme nedeniniz işletmeye iletildi.";
                    // The message ends with the firm's phone only when telefon is a String. Any
                    // other value is treated as no phone.
                    final String string2 = (s != null) ? "\n\nİşletmenin telefonu: ".concat(s) : "\n\nİşletmenin telefonu kayıtlı değil.";
                    d.message = s2.concat(string2);
                    dialogBuilder.setNegativeButton("Kapat", null);
                    // The Ara button is added only when a phone number was found.
                    if (s != null) {
                        dialogBuilder.setPositiveButton("Ara", new ClickHandler(faturalarimActivity, o2, (byte)5));
                    }
                    dialogBuilder.show();
                }
                return;
            }
        }
    }

    /**
     * General constructor, where the caller chooses the mode and the payload type. The payload
     * must match what the chosen branch casts it to.
     */
    public ApiResultHandler(final Context context, final Object payload, final boolean flag, final byte mode) {
        this.mode = mode;
        this.context = context;
        this.payload = payload;
        this.flag = flag;
    }
}
