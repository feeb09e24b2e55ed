/*
 * Bundles many small deferred actions into one task object. Its b() method branches on the kind
 * byte and casts payload to whatever that branch needs. Constructors only record payload and kind.
 * The order-list constructor always uses kind 17, and the three-argument constructor keeps just
 * the listener. Depending on kind, b() either returns a computed value (digits of a phone number,
 * a manager key, an iterator, a theme color, a JSON order array) or performs a side effect such as
 * starting a screen, removing a listener or showing an order-entry dialog. Callers must pair each
 * kind with the matching payload type, or the branch's cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.ixnolia.kurye.AraclarimActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.MesailerActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.GunlukLogActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.ParseUtils;
import com.ixnolia.yonetici.RezerveActivity;
import com.ixnolia.yonetici.SiparislerActivity;
import com.ixnolia.yonetici.StokTelefonKaydiActivity;
import com.ixnolia.yonetici.StokTelefonKayitlariActivity;
import com.ixnolia.yonetici.TumPaketGecmisiActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionTask2 implements y50 {

    /**
     * The declared type is Object; the real type is fixed by kind, and each branch of b() casts it
     * accordingly.
     */
    public final Object payload;
    /**
     * Kinds 0 to 21 have their own case in b(); any other value falls to the default branch, which
     * builds the order dialog.
     */
    public final byte kind;

    /**
     * Only the item list is stored, under kind 17; the activity argument is not kept.
     */
    public ActionTask2(ArrayList items, SiparislerActivity activity) {
        this.payload = items;
        this.kind = (byte) 17;
    }

    public ActionTask2(Object payload, byte kind) {
        this.payload = payload;
        this.kind = kind;
    }

    /**
     * The listener becomes the payload; the store argument is not retained.
     */
    public ActionTask2(DataStore store, ResultListener2 listener, byte kind) {
        this.payload = listener;
        this.kind = kind;
    }

    @Override
    public Object b() {
        switch (kind) {
            case 0: {
                AraclarimActivity activity = (AraclarimActivity) payload;
                SharedPreferences sp = activity.getSharedPreferences("hesap_kurye", 0);
                String phone = sp.getString("telefon", "");
                // Guards the loop below against a null from getString, so an absent number becomes
                // an empty result.
                if (phone == null) phone = "";
                // Keep only the digits of the stored phone number.
                StringBuilder sb = new StringBuilder();
                // Copies digits in order and drops everything else, e.g. "(0212) 555-01" becomes
                // "021255501"; an empty or digit-free value yields "".
                int index = 0; int length = phone.length();
                while (index < length) {
                    char ch = phone.charAt(index);
                    if (Character.isDigit(ch)) sb.append(ch);
                    index++;
                }
                return sb.toString();
            }

            case 1: {
                BaseActivity context = (BaseActivity) payload;
                // Opens the settings screen with the manager key from patronKey() plus title and
                // tab extras.
                context.startActivity(new Intent(context, AyarlarActivity.class).putExtra("", context.patronKey())
                        .putExtra("baslik", "Ayarlar").putExtra("sekme", "bolumler"));
                return sz0.f;
            }
            case 2: {
                TaskRunner2 taskExecutor2 = (TaskRunner2) payload;
                taskExecutor2.run();
                return sz0.f;
            }
            case 3: {
                // A new iterator is requested on each call.
                return ((Iterable) payload).iterator();
            }
            case 4: {
                UpdateInfo update = (UpdateInfo) payload;
                // The activity is reached through a Reference, and a missing reference or a
                // cleared one means no dialog is shown.
                Reference reference = UpdateChecker2.currentActivityRef;
                if (reference != null) {
                    Activity activity = (Activity) reference.get();
                    // A mandatory update is shown on any screen; an optional one is skipped when
                    // the activity's simple class name matches the exclusion pattern.
                    if (activity != null && (update.mandatory
                            || !UpdateChecker2.excludedActivityPattern.matches(activity.getClass().getSimpleName()))) {
                        UpdateChecker2.showUpdateDialog(activity, update);
                    }
                }
                return sz0.f;
            }
            case 5: {
                GunlukLogActivity activity = (GunlukLogActivity) payload;
                String extra = activity.getIntent().getStringExtra("");
                // The intent extra wins; otherwise the value saved in the patron preferences is
                // used, which is null when neither exists.
                return extra == null ? activity.getSharedPreferences("patron", 0).getString("", null) : extra;
            }
            case 6: {
                ((IlanlarActivity) payload).selectTur(null);

                return sz0.f;
            }
            case 17: {
                // Each element must be a Map with urunId and adet entries, or the cast or lookup
                // fails.
                ArrayList list = (ArrayList) this.payload;
                ArrayList jsonArray = new ArrayList(bo.h(list));
                int size = list.size(); int index = 0;
                try {
                    while (index < size) {
                        Object item = list.get(index); index++;
                        Map map = (Map) item;
                        // The id is cast to long, so any fractional part from toNumber is dropped;
                        // the quantity is stored as toNumber returned it. The objects keep the
                        // input order.
                        jsonArray.add(new JSONObject()
                                .put("urunId", (long) ParseUtils.toNumber(map.get("urunId")))
                                .put("adet", ParseUtils.toNumber(map.get("adet"))));
                    }
                } catch (JSONException e) {
                    // JSONException is checked, and b() declares none, so it is rethrown unchecked
                    // through sneakyThrow.
                    throw sneakyThrow(e);
                }
                // An empty input list gives an empty JSON array.
                return new JSONArray(jsonArray);
            }
            case 18: {
                ActionRunnable runnable = (ActionRunnable) payload;
                runnable.run();
                return sz0.f;
            }

            case 7: {
                ActionCallback2 callback = (ActionCallback2) payload;
                CallbackRegistry.callbacks.remove(callback);
                return sz0.f;
            }
            case 8: {
                ((ActionTask) payload).dispatch();
                return sz0.f;
            }
            case 9: {
                ((CashRegisterPanel) payload).fetchStatus();
                return sz0.f;
            }
            case 10: {
                KuryeDetayActivity kuryeDetayActivity = (KuryeDetayActivity) payload;
                // Empties the pending edits, then shows a short confirmation toast (duration 0 is
                // Toast.LENGTH_SHORT).
                kuryeDetayActivity.pendingEdits.clear();
                Toast.makeText(kuryeDetayActivity, "Kaydedildi", 0).show();
                return sz0.f;
            }
            case 11: {
                MesailerActivity activity = (MesailerActivity) payload;
                return ColorUtils.themeColor(activity);
            }
            case 12: {
                ListenerHandle handle = (ListenerHandle) payload;
                ListenerHub.INSTANCE.remove(handle);
                return sz0.f;
            }
            case 13: {
                ListenerHandle handle = (ListenerHandle) payload;
                ListenerHub.INSTANCE.remove(handle);
                return sz0.f;
            }
            case 14: {
                ((BooleanCallback) payload).accept(Boolean.TRUE);
                return sz0.f;
            }
            case 15: {
                RezerveActivity activity = (RezerveActivity) payload;
                // Requests the reservation list with an empty JSON body and hands the reply to a
                // kind-3 ResponseHandler bound to the same activity.
                activity.sendRequest("rezerve_listesi", new JSONObject(), new ResponseHandler(activity, (byte) 3));
                return sz0.f;
            }
            case 16: {
                // Returns the payload unchanged; the cast throws ClassCastException if it is not
                // an Integer.
                Object counts = (Integer) payload;
                return counts;
            }
            case 19: {
                SiteTask task = (SiteTask) payload;
                task.run();
                return sz0.f;
            }
            case 20: {
                StokTelefonKayitlariActivity activity = (StokTelefonKayitlariActivity) payload;
                activity.startActivity(new Intent(activity, StokTelefonKaydiActivity.class).putExtra("", activity.patronKey()));
                return sz0.f;
            }
            case 21: {
                TumPaketGecmisiActivity tumPaketGecmisiActivity = (TumPaketGecmisiActivity) payload;
                // Both range bounds are cleared before reload(), so the next load runs with no
                // range set.
                tumPaketGecmisiActivity.rangeStart = null;
                tumPaketGecmisiActivity.rangeEnd = null;
                tumPaketGecmisiActivity.reload();
                return sz0.f;
            }
            default: {
                WhatsAppActivity activity = (WhatsAppActivity) payload;
                LinearLayout layout = new LinearLayout(activity);
                // Orientation 1 is vertical, and the padding is in pixels; this column holds every
                // control of the dialog.
                layout.setOrientation(1);
                layout.setPadding(48, 16, 48, 16);

                // These holders start at the values the two buttons display. The same holders go
                // to the button click handlers and to the show listener, so all of them share one
                // value.
                pe1 sourceRef = new Adapter(); sourceRef.value = "whatsapp";
                pe1 paymentRef = new Adapter(); paymentRef.value = "Nakit";
                Button sourceButton = activity.makeButton("Kaynak: WhatsApp", null, new ActivityValueProvider((byte) 11));
                sourceButton.setOnClickListener(new ActionListener(sourceRef, sourceButton, (byte) 24));

                Button paymentButton = activity.makeButton("Ödeme: Nakit", null, new ActivityValueProvider((byte) 12));
                paymentButton.setOnClickListener(new ButtonClickHandler(activity, paymentRef, paymentButton, (byte) 6));

                EditText editText = new EditText(activity);
                editText.setHint("");
                // Input type 1 is plain text, and input type 3 below is a phone number.
                editText.setInputType(1);
                editText.setSingleLine();

                EditText phoneInput = new EditText(activity);
                phoneInput.setHint("Telefon");
                phoneInput.setInputType(3);
                phoneInput.setSingleLine();

                EditText addressInput = new EditText(activity);
                addressInput.setHint("Teslimat adresi");
                addressInput.setInputType(1);
                addressInput.setSingleLine();

                EditText extraInput = new EditText(activity);
                extraInput.setHint("");
                extraInput.setInputType(1);
                extraInput.setSingleLine();

                // This flag is shared by the address button's handler and the show listener, which
                // both also get addressInput.
                ke1 flag = new ke1();
                Button addressButton = activity.makeButton("", null, new ActivityValueProvider((byte) 13));
                addressButton.setOnClickListener(new ButtonClickHandler(flag, addressButton, addressInput));

                EditText orderInput = new EditText(activity);
                orderInput.setHint("Sipariş: yalnız ürünler. Mesajı yapıştırabilirsiniz.");
                orderInput.setMinLines(3);
                // Caps pasted order text at 2000 characters.
                orderInput.setFilters((InputFilter[]) new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(2000)});

                layout.addView(activity.makeRow(sourceButton, paymentButton));
                layout.addView(addressButton);
                // Adds the five fields in this fixed order beneath the button row and the address
                // button.
                for (EditText input : (List<EditText>) ao.c(new EditText[]{editText, phoneInput, addressInput, extraInput, orderInput})) {
                    layout.addView(input);
                }
                // Tells the user that only the order text and their product list go to the AI,
                // never customer details.
                layout.addView(activity.makeHint(-7829368, "Yapay zekâya yalnız sipariş yazısı ve ürün listeniz gider; müşteri bilgisi gitmez."));

                ScrollView scrollView = new ScrollView(activity);
                scrollView.addView(layout);
                // Both buttons get null listeners here. OrderDialogShowListener receives the
                // dialog and every input, and it is registered before show() so it runs when the
                // dialog appears.
                AlertDialog alertDialogCreate = new AlertDialog.Builder(activity)
                        .setTitle("WhatsApp / telefon siparişi")
                        .setView(scrollView)
                        .setPositiveButton("Siparişi hazırla", null)
                        .setNegativeButton("Vazgeç", null)
                        .create();
                alertDialogCreate.setOnShowListener(new OrderDialogShowListener(alertDialogCreate, orderInput, activity, editText, phoneInput, flag, addressInput, extraInput, sourceRef, paymentRef));
                alertDialogCreate.show();
                return sz0.f;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original exception propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
