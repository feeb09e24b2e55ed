/*
 * Routes button clicks from several screens through one listener. Each constructor stores a kind
 * code and up to four objects in the slots first to fourth, and onClick switches on kind, casts
 * the slots back to the types that case expects and runs its action. Most cases open a list,
 * picker or confirm dialog, start a remote call, or launch another screen with extras. Some cases
 * only disable the clicked button and hand it to a callback. Every exception thrown inside
 * onClick, checked ones included, escapes unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.HakedisGecmisiActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KuryeGecmisHakedisActivity;
import com.ixnolia.yonetici.KuryelerActivity;
import com.ixnolia.yonetici.MasalarActivity;
import com.ixnolia.yonetici.PatronActivity;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

// Shared click listener; "kind" selects which of the screens' actions runs.
public final class ClickDispatcher3 implements View.OnClickListener
{
    /**
     * Selects the branch in onClick: the typed constructors fix it at 2, 3, 8, 9 or 10, while the
     * two byte-taking constructors accept any value, and any value outside 0 to 16 reaches the
     * default branch.
     */
    public final byte kind;
    /**
     * The four slots are untyped, so the object stored in each must match the cast that the chosen
     * kind performs in onClick; a mismatch surfaces as a ClassCastException when the button is
     * clicked.
     */
    public final Object fourth;
    public final Object second;
    public final Object third;
    public final Object first;

    /**
     * Places session in second, activity in first, button in fourth and view in third, the layout
     * case 3 reads back.
     */
    public ClickDispatcher3 (PairingSession session, AyarlarActivity activity, Button button, TextView view)
    {
        kind = 3;
        second = session;
        first = activity;
        fourth = button;
        third = view;
    }

    /**
     * Places the province holder in third and the selected set in second, matching the reads in
     * case 9.
     */
    public ClickDispatcher3 (ValueHolder province, IlanlarActivity activity, LinkedHashSet selected, Button button)
    {
        kind = 9;
        third = province;
        first = activity;
        second = selected;
        fourth = button;
    }

    /**
     * Places checkBox in second and view in third, the layout case 2 reads back.
     */
    public ClickDispatcher3 (Button button, CheckBox checkBox, TextView view, AyarlarActivity activity)
    {
        kind = 2;
        fourth = button;
        second = checkBox;
        third = view;
        first = activity;
    }

    /**
     * Generic form for kinds without a typed constructor; arguments land in first to fourth in
     * order, so callers must supply them in the order the matching case casts them.
     */
    public ClickDispatcher3 (Object obj, Object obj1, Object obj2, Object obj3, byte b)
    {
        kind = b;
        first = obj;
        second = obj1;
        third = obj2;
        fourth = obj3;
    }

    /**
     * Places districts in first, activity in second, the province holder in third and the
     * neighborhood set in fourth, matching case 10.
     */
    public ClickDispatcher3 (LinkedHashSet districts, IlanlarActivity activity, LinkedHashSet neighborhoods, ValueHolder province)
    {
        kind = 10;
        first = districts;
        second = activity;
        fourth = neighborhoods;
        third = province;
    }

    /**
     * Places the province holder in third and the second button in second, matching the casts in
     * case 8.
     */
    public ClickDispatcher3 (IlanVerActivity activity, ValueHolder province, Button button, Button button1)
    {
        kind = 8;
        first = activity;
        third = province;
        fourth = button;
        second = button1;
    }

    /**
     * Unlike the other generic constructor, this one puts the list in second and obj in first,
     * which is the layout case 0, case 1 and case 12 read.
     */
    public ClickDispatcher3 (ArrayList arrayList, Object obj, Object obj1, KeyEvent.Callback callback, byte b)
    {
        kind = b;
        second = arrayList;
        first = obj;
        third = obj1;
        fourth = callback;
    }

    @Override
    public final void onClick (View view)
    {
        // The try is needed because MessageDigest.getInstance and the JSON calls throw checked
        // exceptions that onClick cannot declare.
        try {
            // Stays null unless case 11 manages to encode a drawing, and that null is how case 11
            // tells an unsigned pad apart.
            String signature = null;
            // Shared loop counter; only case 4 or case 6 runs on a click, so each starts from 0.
            int i = 0;
            switch (kind) {
                case 0:
                    {
                        AyarlarActivity activity = (AyarlarActivity) first;
                        ArrayList list = (ArrayList) second;
                        ValueHolder holder = (ValueHolder) third;
                        Button button = (Button) fourth;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                                .setTitle("Hediye \u00fcr\u00fcn");
                        // Names are added in list order, so a position picked in the dialog lines
                        // up with the entry at the same index of the list handed to the listener;
                        // a map with no "ad" key shows as the text "null".
                        ArrayList names = new ArrayList<>(CollectionHelper.capacityFor(list));
                        int size = list.size();
                        int index = 0;
                        while (index < size) {
                            Object item = list.get(index);
                            index++;
                            names.add(String.valueOf(((Map) item).get("ad")));
                        }
                        builder.setItems((CharSequence[]) names.toArray(new String[0]),
                                new GiftSelectListener(holder, activity, list, button)).show();
                        return;
                    }
                case 1:
                    {
                        AyarlarActivity activity = (AyarlarActivity) first;
                        List list = (List) second;
                        IndexHolder holder = (IndexHolder) third;
                        Button button = (Button) fourth;
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        Iterable iterable = (Iterable) list;
                        ArrayList labels = new ArrayList<>(CollectionHelper.capacityFor(iterable));
                        // Each element must be a KeyValue whose value is a String, or the cast
                        // fails while the dialog is being built.
                        for (KeyValue entry : (Iterable<KeyValue>) iterable) {
                            labels.add((String) entry.value);
                        }
                        builder.setItems((CharSequence[]) labels.toArray(new String[0]),
                                new ItemSelectDispatcher(holder, list, button, (byte) 0)).show();
                        return;
                    }
                case 2:
                    {
                        Button button = (Button) fourth;
                        CheckBox checkBox = (CheckBox) second;
                        TextView statusView = (TextView) third;
                        AyarlarActivity activity = (AyarlarActivity) first;
                        // Disabled before the work starts, so a second tap cannot launch a
                        // parallel run; this branch never re-enables it.
                        button.setEnabled(false);
                        KeyValue[] collections = new KeyValue[7];
                        collections[0] = new KeyValue("paketler", "Paket ge\u00e7mi\u015fi");
                        collections[1] = new KeyValue("mesailer", "Mesailer");
                        collections[2] = new KeyValue("tahsilatlar", "Tahsilatlar");
                        collections[3] = new KeyValue("kuryeler", "Kuryeler");
                        collections[4] = new KeyValue("urunler", "\u00dcr\u00fcnler");
                        collections[5] = new KeyValue("site", "Site");
                        collections[6] = new KeyValue("ayarlar", "Ayarlar");
                        // The seven key and label pairs are processed with a fresh empty map, the
                        // checkbox state read at click time, a start index of 0 and null for the
                        // last argument.
                        AyarlarActivity.processCollections(ArrayHelper.listOf(collections), statusView, new LinkedHashMap<>(),
                                activity, checkBox.isChecked(), button, 0, null);
                        return;
                    }
                case 3:
                    {
                        PairingSession session = (PairingSession) second;
                        AyarlarActivity activity = (AyarlarActivity) first;
                        Button button = (Button) fourth;
                        TextView statusView = (TextView) third;
                        // Mode "cihaz" fetches a fee before anything else; any other mode asks for
                        // "makinelerim" through the session.
                        if (session.mode().equals("cihaz")) {
                            JSONObject data = session.exportData();
                            int size = PairingSession.collectEntries(data).size();
                            // The count passed to the fee callback is the number of collected
                            // entries plus the length of the "kayitlar" array; for example 3
                            // entries and 5 records give 8. getJSONArray throws when that key is
                            // missing.
                            int count = data.getJSONArray("kayitlar").length() + size;
                            JSONObject request = new JSONObject();
                            PairingFeeCallback callback = new PairingFeeCallback(count, activity, button, session, statusView);
                            // The request body is an empty JSON object.
                            PendingTask task = CloudFunctions.call("esleme_bedeli", request);
                            SuccessHandler successHandler = new SuccessHandler(activity, callback, (byte) 3);
                            task.onSuccess(UiExecutors.main, successHandler);
                            task.onFailure(new FailureHandler(activity, (byte) 25));
                        } else {
                            // Only this branch disables the button itself; in the fee branch the
                            // button goes to PairingFeeCallback instead.
                            button.setEnabled(false);
                            MachineListCallback callback = new MachineListCallback(session, button, statusView, activity, (byte) 0);
                            session.callFunction("makinelerim", new JSONObject(), new ResultDispatcher(session, callback, (byte) 14));
                        }
                        return;
                    }
                case 4:
                    {
                        ArrayList rows = (ArrayList) second;
                        FirmalarActivity activity = (FirmalarActivity) first;
                        AmountSubmitter submitter = (AmountSubmitter) third;
                        AlertDialog dialog = (AlertDialog) fourth;
                        ArrayList amounts = new ArrayList<>();
                        int size = rows.size();
                        // Each row pairs a product with its input field. A row adds an amount only
                        // when parseNumber returns a number greater than zero, so blank, zero,
                        // negative and NaN inputs are all dropped. For example inputs 2.5, 0 and
                        // empty give a single entry of 2.5 under that product's code.
                        while (i < size) {
                            Object row = rows.get(i);
                            i++;
                            KeyValue pair = (KeyValue) row;
                            ProductEntry product = (ProductEntry) pair.key;
                            EditText field = (EditText) pair.value;
                            Number number = InputParsers.parseNumber(field);
                            KeyValue amount;
                            if (number != null) {
                                if (!(number.doubleValue() > 0.0)) {
                                    number = null;
                                }
                                if (number != null) {
                                    double doubleValue = number.doubleValue();
                                    amount = new KeyValue(product.code, Double.valueOf(doubleValue));
                                } else {
                                    amount = null;
                                }
                            } else {
                                amount = null;
                            }
                            if (amount != null) {
                                amounts.add(amount);
                            }
                        }
                        Map map = MapHelper.toMap(amounts);
                        // Submits only when at least one positive amount was entered; otherwise
                        // the message is shown and the dialog stays open.
                        if (map.isEmpty()) {
                            activity.showMessage("Miktar girin.");
                        } else {
                            // The dismisser receives the dialog, so closing is left to the
                            // submitter's completion path rather than done on click.
                            submitter.submit(map, new DialogDismisser(dialog, (byte) 1));
                        }
                        return;
                    }
                case 5:
                    {
                        FirmalarimActivity activity = (FirmalarimActivity) first;
                        String companyName = (String) second;
                        ValueHolder holder = (ValueHolder) third;
                        String companyCode = (String) fourth;
                        DialogBuilder builder = new DialogBuilder(activity);
                        DialogParams params = (DialogParams) builder.params;
                        params.title = companyName;
                        // companyName must be non-null, since concat is called on it.
                        params.message = companyName.concat(" firmas\u0131na kat\u0131lmak istiyor musunuz?");
                        // The listener receives the holder, the company code and the name; this
                        // branch only asks for confirmation.
                        builder.setPositiveButton("Evet", new MultiActionClickListener(holder, activity, companyCode, companyName, (byte) 6));
                        builder.setNegativeButton("Hay\u0131r", null);
                        builder.show();
                        return;
                    }
                case 6:
                    {
                        View clicked = (View) first;
                        BaseActivity2 host = (BaseActivity2) second;
                        ActionFunction onSuccess = (ActionFunction) third;
                        ActionFunction onError = (ActionFunction) fourth;
                        // Disabled before the credential request; both callbacks wrap the same
                        // view with flags 0 and 1, one for the success action and one for the
                        // error action.
                        clicked.setEnabled(false);
                        EnableButtonCallback successCallback = new EnableButtonCallback(clicked, onSuccess, (byte) 0);
                        EnableButtonCallback errorCallback = new EnableButtonCallback(clicked, onError, (byte) 1);
                        // A random UUID serves as the raw nonce. Its SHA-256 digest is always 32
                        // bytes, so the hex string below is always 64 characters.
                        String nonce = UUID.randomUUID().toString();
                        MessageDigest digest = MessageDigest.getInstance("SHA-256");
                        byte[] bytes = nonce.getBytes(Encodings.DEFAULT_CHARSET);
                        byte[] hash = digest.digest(bytes);
                        // Hex string of the SHA-256 hash of the nonce
                        StringBuilder builder = new StringBuilder();
                        int length = hash.length;
                        for (; i < length; i++) {
                            byte b = hash[i];
                            // Formatting a Byte with %02x prints the unsigned value, so byte -1
                            // becomes "ff" and byte 10 becomes "0a".
                            builder.append(String.format("%02x", Byte.valueOf(b)));
                        }
                        String hashedNonce = builder.toString();
                        // The hashed nonce goes into the request while the raw nonce is passed
                        // alongside. The form action gets both, plus the two callbacks, as the
                        // second path.
                        CredentialManagerHelper.getCredential(host, new NonceRequest(hashedNonce), nonce, successCallback,
                                new FormSubmitAction(host, hashedNonce, nonce, successCallback, errorCallback, (byte) 6));
                        return;
                    }
                case 7:
                    {
                        HakedisGecmisiActivity activity = (HakedisGecmisiActivity) first;
                        String courierPhone = (String) second;
                        String courierName = (String) third;
                        String role = (String) fourth;
                        Intent intent = new Intent(activity, KuryeGecmisHakedisActivity.class);
                        String kod = activity.kod;
                        // If throwUninitialized ever returns, the throw null still ends the method
                        // with a NullPointerException, so startActivity never runs with a null
                        // code.
                        if (kod == null) {
                            Checks.throwUninitialized("kod");
                            throw null;
                        }
                        // "anaMi" is true only when role equals "ana", and false for null or any
                        // other role.
                        activity.startActivity(intent.putExtra("firmaKodu", kod).putExtra("kuryeTel", courierPhone)
                                .putExtra("kuryeAd", courierName).putExtra("anaMi", Checks.areEqual(role, "ana")));
                        return;
                    }
                case 8:
                    {
                        IlanVerActivity activity = (IlanVerActivity) first;
                        ValueHolder province = (ValueHolder) third;
                        Button button = (Button) fourth;
                        Button button1 = (Button) second;
                        List provinces;
                        try {
                            // If loading fails, a long toast is shown and the method returns
                            // before any dialog is built.
                            provinces = LocationData.loadProvinces(activity);
                        } catch (Exception exception) {
                            Toast.makeText(activity,
                                    "\u0130l listesi y\u00fcklenemedi: assets/il_ilce_mahalle.json dosyas\u0131n\u0131 kontrol edin",
                                    1).show();
                            return;
                        }
                        SelectionCallback callback = new SelectionCallback(province, button, button1, activity, (byte) 7);
                        LinearLayout layout = new LinearLayout(activity);
                        // Orientation 1 stacks the search field above the scrolling option list.
                        // The padding values are raw pixels.
                        layout.setOrientation(1);
                        layout.setPadding(32, 16, 32, 0);
                        TextView searchField = new EditText(activity);
                        searchField.setHint("Ara...");
                        layout.addView(searchField);
                        ScrollView scrollView = new ScrollView(activity);
                        LinearLayout optionsLayout = new LinearLayout(activity);
                        optionsLayout.setOrientation(1);
                        scrollView.addView(optionsLayout);
                        layout.addView(scrollView);
                        DialogBuilder builder = new DialogBuilder(activity);
                        DialogParams params = (DialogParams) builder.params;
                        params.title = "\u0130l Se\u00e7";
                        params.view = layout;
                        builder.setNegativeButton("Vazge\u00e7", null);
                        // The dialog is created before the options are filled, because
                        // populateOptions and FilterWatcher both take it as an argument.
                        AppDialog dialog = builder.create();
                        // The first fill uses an empty filter. After that, every text change in
                        // the search field rebuilds the list through FilterWatcher with the same
                        // provinces and callback.
                        IlanVerActivity.populateOptions(optionsLayout, provinces, activity, callback, dialog, "");
                        searchField.addTextChangedListener(new FilterWatcher(optionsLayout, provinces, activity, callback, dialog, (byte) 0));
                        dialog.show();
                        return;
                    }
                case 9:
                    {
                        ValueHolder province = (ValueHolder) third;
                        IlanlarActivity activity = (IlanlarActivity) first;
                        LinkedHashSet selected = (LinkedHashSet) second;
                        Button button = (Button) fourth;
                        // The dialog opens only once a province has been chosen; an empty province
                        // value makes the click do nothing. The value must be a CharSequence.
                        if (((CharSequence) province.value).length() != 0) {
                            activity.showMultiSelectDialog("\u0130l\u00e7e Se\u00e7 (\u00e7oklu)", DistrictData.districts(activity, (String) province.value), selected,
                                    new SelectionChangeHandler(button, selected, (byte) 24));
                        }
                        return;
                    }
                case 10:
                    {
                        LinkedHashSet districts = (LinkedHashSet) first;
                        IlanlarActivity activity = (IlanlarActivity) second;
                        LinkedHashSet neighborhoods = (LinkedHashSet) fourth;
                        ValueHolder province = (ValueHolder) third;
                        // With no district selected the click does nothing. Otherwise the
                        // neighborhoods of every selected district are merged, repeats are removed
                        // and the result is sorted, so a name found in two districts appears once.
                        if (!districts.isEmpty()) {
                            ArrayList all = new ArrayList<>();
                            for (String district : (LinkedHashSet<String>) districts) {
                                IterableHelper.addAll((Iterable) DistrictData.neighborhoods(activity, (String) province.value, district), all);
                            }
                            activity.showMultiSelectDialog("Mahalle Se\u00e7 (\u00e7oklu)",
 ListHelper.sorted(ListHelper.distinct(all)), neighborhoods,
                                    new SimpleCallback((byte) 16));
                        }
                        return;
                    }
                case 11:
                    {
                        SignatureView signatureView = (SignatureView) first;
                        Activity activity = (Activity) second;
                        AppDialog dialog = (AppDialog) third;
                        SignatureCallback callback = (SignatureCallback) fourth;
                        // The && guards mean the bitmap and the scale division run only for a
                        // non-empty pad with positive size, so a zero width never reaches the
                        // division below.
                        if (!signatureView.empty && signatureView.getWidth() > 0 && signatureView.getHeight() > 0) {
                            Bitmap bitmap = Bitmap.createBitmap(signatureView.getWidth(), signatureView.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            // Fills the bitmap with opaque white (-1 is 0xFFFFFFFF) before drawing
                            // the stroke path.
                            canvas.drawColor(-1);
                            canvas.drawPath(signatureView.path, signatureView.paint);
                            // Scale down to at most 800 px wide
                            float scale = Math.min(1.0F, 800.0F / signatureView.getWidth());
                            // For example a 1600 by 400 pad gives scale 0.5 and an 800 by 200
                            // image, while a 600 pixel wide pad keeps scale 1 and is not resized.
                            if (scale < 1.0F) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (signatureView.getWidth() * scale),
                                        (int) (signatureView.getHeight() * scale), true);
                            }
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            // Flag 2 is Base64.NO_WRAP, so the encoded PNG is one line with no
                            // line breaks.
                            signature = Base64.encodeToString(stream.toByteArray(), 2);
                        }
                        if (signature == null) {
                            Toasts.show(activity, "\u00d6nce imza at\u0131lmal\u0131", 0);
                        } else {
                            // The dialog is dismissed before the callback receives the signature.
                            // With no signature a short toast appears and the dialog stays open.
                            dialog.dismiss();
                            callback.onSigned(signature);
                        }
                        return;
                    }
                case 12:
                    {
                        ArrayList list = (ArrayList) second;
                        KeyValue entry = (KeyValue) first;
                        LinearLayout container = (LinearLayout) third;
                        LinearLayout row = (LinearLayout) fourth;
                        // Removes the entry from the backing list and then its row from the
                        // container, keeping the data and the visible rows in step.
                        list.remove(entry);
                        container.removeView(row);
                        return;
                    }
                case 13:
                    {
                        Activity activity = (Activity) first;
                        String title = (String) second;
                        String field = (String) third;
                        JSONObject values = (JSONObject) fourth;
                        String label = (String) FieldEditor.labels.get(field);
                        // Falls back to the raw field name when the labels map has no entry for
                        // it.
                        String shownLabel = label == null ? field : label;
                        // A null values object or a missing field both yield a starting value of
                        // 0.
                        FieldEditor.edit(activity, title, field, values != null ? values.optLong(field, 0L) : 0L,
                                new ResultDispatcher(activity, shownLabel, (byte) 12));
                        return;
                    }
                case 14:
                    {
                        KuryelerActivity activity = (KuryelerActivity) first;
                        String phone = (String) second;
                        // The refresh callback is given the same activity and phone number used to
                        // open the courier actions.
                        CourierActions.open(activity, phone, (String) third, (String) fourth, new CourierRefreshCallback(activity, phone, (byte) 1));
                        return;
                    }
                case 15:
                    {
                        MasalarActivity activity = (MasalarActivity) first;
                        Calendar calendar = (Calendar) second;
                        FlagHolder flag = (FlagHolder) third;
                        Button button = (Button) fourth;
                        // The picker starts on the calendar's year, month and day (Calendar fields
                        // 1, 2 and 5).
                        DatePickerDialog dialog = new DatePickerDialog(activity,
                                new DateSetListener(calendar, activity, flag, button), calendar.get(1), calendar.get(2),
                                calendar.get(5));
                        // The minimum is one second before now, so today stays selectable and
                        // earlier days do not.
                        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000L);
                        dialog.show();
                        return;
                    }
                case 16:
                    {
                        FlagHolder flag = (FlagHolder) first;
                        LinearLayout container = (LinearLayout) second;
                        Action action = (Action) third;
                        LoadRequest request = (LoadRequest) fourth;
                        // The flag is set and the container cleared before the action runs, so the
                        // load starts from an empty container.
                        flag.value = true;
                        container.removeAllViews();
                        action.invoke(request);
                        return;
                    }
                default:
                    {
                        PatronActivity activity = (PatronActivity) first;
                        String title = (String) second;
                        NavItem item = (NavItem) third;
                        String extra = (String) fourth;
                        // Any kind not listed above lands here, so the slots must then hold a
                        // PatronActivity, a title, a NavItem and a String. The drawer closes
                        // before navigation starts.
                        activity.getDrawerLayout().close();
                        Navigator.open(activity, title, item.key, extra);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows the original object, so callers see the real exception type rather than a
            // wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // Throwable is thrown unchanged. The return type exists only so callers can write throw,
        // which tells the compiler the path ends.
        throw (T) thrown;
    }
}
