/*
 * Turns snapshot results and API errors into screen updates for many unrelated activities and
 * callbacks. The mode byte given at construction decides how target is cast and what handle and
 * onResult do with it, so a target of the wrong type for its mode fails with ClassCastException.
 * onResult reads named children of the snapshot, such as coordinates, status strings, shift
 * entries and applicant lists, and then writes fields, opens dialogs or starts intents. handle
 * either reports false to a callback, shows a toast, or does nothing. populateCourierList builds
 * the applicant rows shown in the mode-4 dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.esnavia.calisan.R;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.yonetici.AraclarActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.HaftalikMesaiActivity;
import com.ixnolia.yonetici.IlanVerActivity;
import com.ixnolia.yonetici.KimlikTamamlaActivity;
import com.ixnolia.yonetici.KuryeDetayActivity;
import com.ixnolia.yonetici.OdemePlatformlariActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public final class ResponseDispatcher implements EventListener {

    public final byte mode;

    public final Object target;

    public ResponseDispatcher(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    private final void onPending(ApiError apiError) {
    }

    private final void onRetry(ApiError apiError) {
    }

    private final void onStart(ApiError apiError) {
    }

    private final void onFinish(ApiError apiError) {
    }

    private final void onCancel(ApiError apiError) {
    }

    private final void onTimeout(ApiError apiError) {
    }

    private final void onPause(ApiError apiError) {
    }

    private final void onResume(ApiError apiError) {
    }

    private final void onComplete(ApiError apiError) {
    }

    /**
     * Clears the container and rebuilds one row per entry. A non-empty query first narrows the
     * list to entries that pass StringUtils.contains for adSoyad or telefon; because only the
     * local is reassigned, the caller's list is left as it was.
     */
    public static final void populateCourierList(LinearLayout linearLayout, ArrayList<CourierEntry> list, IlanVerActivity ilanVerActivity, String query) {
        linearLayout.removeAllViews();
        // An empty query keeps every entry, which is how the first call from onResult shows the
        // full list.
        if (query.length() != 0) {
            ArrayList<CourierEntry> filtered = new ArrayList<>();
            for (CourierEntry courierEntry : list) {
                if (StringUtils.contains(courierEntry.adSoyad, query, true) || StringUtils.contains(courierEntry.telefon, query, false)) {
                    filtered.add(courierEntry);
                }
            }
            list = filtered;
        }
        for (CourierEntry courierEntry : list) {
            LinearLayout row = new LinearLayout(ilanVerActivity);
            // Orientation 0 lays the text and the button side by side.
            row.setOrientation(0);
            row.setPadding(0, 20, 0, 20);
            TextView textView = new TextView(ilanVerActivity);
            String name = courierEntry.adSoyad;
            Double longitude = courierEntry.longitude;
            Double latitude = courierEntry.latitude;
            String phone = courierEntry.telefon;
            StringBuilder sb = new StringBuilder(FormHelpers.appendAndBuild(new StringBuilder(name), " - ", phone));
            if (latitude == null || longitude == null) {
                sb.append("\nKonum paylaşılmadı");
            } else {
                sb.append("\nKonum: https://maps.google.com/?q=" + latitude + "," + longitude);
            }
            textView.setText(sb.toString());
            textView.setTextSize(15.0f);
            // Zero width with weight 1 and wrap-content height lets the text take all the width
            // the button leaves.
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
            Pattern pattern = PhonePatterns.pattern;
            // Mask 1 is Linkify.WEB_URLS, which makes the maps address clickable; the next call
            // then links text matching PhonePatterns.pattern.
            Linkify.addLinks(textView, 1);
            Linkify.addLinks(textView, PhonePatterns.pattern, "", null, new PhoneLinkFilter((byte) 0));
            row.addView(textView);
            Button button = new Button(ilanVerActivity);
            button.setText("");
            button.setTextSize(12.0f);
            // An entry with an empty phone gets a disabled button; otherwise a click goes to
            // ClickHandler in mode 12 with this entry.
            if (phone.length() > 0) {
                button.setOnClickListener(new ClickHandler(courierEntry, ilanVerActivity, (byte) 12));
            } else {
                button.setEnabled(false);
            }
            row.addView(button);
            linearLayout.addView(row);
        }
    }

    /**
     * Failure counterpart of onResult, using the same mode numbers. Modes 4 and 12 show a toast
     * and then fall through into the next return, and modes 8 and default report false and
     * likewise fall into a return. Modes 2, 8, 9 and any unlisted value report false. Modes 0, 1,
     * 3, 5, 6, 7, 10, 11 and 13 do nothing.
     */
    @Override // unnamed.EventListener
    public final void handle(ApiError apiError) {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
            case 1:
                break;
            case 2:
                ((SwitchTask2) target).apply(Boolean.FALSE);
                break;
            case 4:
                // Toast duration 1 is Toast.LENGTH_LONG; the API error is appended as its
                // translated message.
                Toast.makeText((IlanVerActivity) target, "Başvurular yüklenemedi: ".concat(ErrorMessages.getTranslatedMessage(apiError)), 1).show();
            case 3:
                return;
            case 8:
                ((ActionDispatcher) target).apply(Boolean.FALSE);
            case 5:
            case 6:
            case 7:
                return;
            case 9:
                ((BooleanCallback) target).apply(Boolean.FALSE);
                return;
            case 12:
                ToastUtil.show((PaketlerimActivity) target, "Firma merkezi okunamadı: ".concat(ErrorMessages.getTranslatedMessage(apiError)), 1);
            case 10:
            case 11:
                return;
            default:
                ((StatusCallback) target).accept(Boolean.FALSE);
            case 13:
                return;
        }
    }

    /**
     * Each mode reads its own children from the snapshot and updates the target cast for that
     * mode. Missing values fall back to defaults rather than failing, except where a required view
     * field on the activity is unbound.
     */
    @Override // unnamed.EventListener
    public final void onResult(Assignment snapshot) {
        byte mode = this.mode;
        String empty = "";
        Class<Boolean> booleanType = boolean.class;
        String defaultStatus = "aktif";
        Class<Double> doubleType = double.class;
        Object target = this.target;
        switch (mode) {
            case 0: {
                AraclarActivity activity = (AraclarActivity) target;
                ArrayList children = snapshot.getChildren();
                ArrayList pairs = new ArrayList<>();
                for (Object item : children) {
                    JsonNode child = (JsonNode) item;
                    String key = child.getKey();
                    // only purely numeric, non-empty keys are taken
                    if (key != null) {
                        // Starting from length > 0 makes an empty key non-numeric even though the
                        // loop below would not run; for example "12" is kept, while "1a" and ""
                        // are dropped.
                        boolean numeric = key.length() > 0;
                        for (int index = 0; index < key.length(); index++) {
                            if (!Character.isDigit(key.charAt(index))) {
                                numeric = false;
                                break;
                            }
                        }
                        if (!numeric) {
                            key = null;
                        }
                    }
                    ValuePair entry = null;
                    if (key != null) {
                        String name = (String) child.child("adSoyad").getValue(String.class);
                        // A missing or blank adSoyad falls back to the key, so every kept child
                        // still has a display name.
                        if (name == null || StringUtils.isBlank(name)) {
                            name = key;
                        }
                        entry = new ValuePair(key, name);
                    }
                    if (entry != null) {
                        pairs.add(entry);
                    }
                }
                // courierOptions is replaced as a whole with the pairs sorted by
                // SnapshotComparator mode 3.
                activity.courierOptions = ListSorting.sortedWith(pairs, new SnapshotComparator((byte) 3));
                return;
            }
            case 1: {
                Double latitude = (Double) snapshot.child("lat").getValue(doubleType);
                Double longitude = (Double) snapshot.child("lng").getValue(doubleType);
                // Only a complete pair replaces companyLocation; with either coordinate missing,
                // the previous value stays.
                if (latitude != null && longitude != null) {
                    ((FirmalarActivity) target).companyLocation = new ValuePair(latitude, longitude);
                }
                return;
            }
            case 2: {
                String status = (String) snapshot.getValue(String.class);
                // A missing status counts as "aktif", so the callback gets true only for the exact
                // string "pasif".
                String value = status != null ? status : defaultStatus;
                ((SwitchTask2) target).apply(value.equals("pasif"));
                return;
            }
            case 3: {
                HaftalikMesaiActivity activity = (HaftalikMesaiActivity) target;
                activity.shiftSnapshot = snapshot;
                activity.renderShifts();
                return;
            }
            case 4: {
                IlanVerActivity activity = (IlanVerActivity) target;
                // An absent node still opens the Başvurular dialog, with an empty message and only
                // a close button.
                if (!snapshot.exists()) {
                    DialogBuilder builder = new DialogBuilder(activity);
                    DialogParams params = (DialogParams) builder.params;
                    params.title = "Başvurular";
                    params.message = "";
                    builder.setPositiveButton("Kapat", null);
                    builder.show();
                } else {
                    ArrayList children = snapshot.getChildren();
                    ArrayList<CourierEntry> entries = new ArrayList<>(CollectionUtils.copyOf(children));
                    for (Object item : children) {
                        JsonNode child = (JsonNode) item;
                        String name = (String) child.child("kuryeAd").getValue(String.class);
                        // Missing children default to "?" for the name and "" for the phone, which
                        // later disables that row's button; coordinates may stay null and show as
                        // not shared.
                        if (name == null) {
                            name = "?";
                        }
                        String phone = (String) child.child("telefon").getValue(String.class);
                        if (phone == null) {
                            phone = "";
                        }
                        entries.add(new CourierEntry(name, phone,
                                (Double) child.child("konumLat").getValue(doubleType),
                                (Double) child.child("konumLng").getValue(doubleType)));
                    }
                    LinearLayout layout = new LinearLayout(activity);
                    layout.setOrientation(1);
                    layout.setPadding(32, 16, 32, 0);
                    TextView searchField = new EditText(activity);
                    searchField.setHint("Ara (ad veya telefon)...");
                    layout.addView(searchField);
                    ScrollView scrollView = new ScrollView(activity);
                    LinearLayout resultLayout = new LinearLayout(activity);
                    resultLayout.setOrientation(1);
                    scrollView.addView(resultLayout);
                    layout.addView(scrollView);
                    // An empty query fills the list with every entry before anything is typed.
                    populateCourierList(resultLayout, entries, activity, "");
                    // The watcher is given the same container and entries list as this first fill.
                    searchField.addTextChangedListener(new SearchTextWatcher(resultLayout, entries, activity, (byte) 0));
                    DialogBuilder builder = new DialogBuilder(activity);
                    DialogParams params = (DialogParams) builder.params;
                    params.title = "Başvurular";
                    params.view = layout;
                    builder.setPositiveButton("Kapat", null);
                    builder.show();
                }
                return;
            }
            case 5: {
                IlanlarActivity activity = (IlanlarActivity) target;
                // The children are sorted with SnapshotComparator mode 12 and stored on the
                // activity before renderIlanlar runs.
                activity.ilanlar = ListSorting.sortedWith(snapshot.getChildren(), new SnapshotComparator((byte) 12));
                activity.renderIlanlar();

                return;
            }
            case 6: {
                KimlikTamamlaActivity activity = (KimlikTamamlaActivity) target;
                String tcNo = (String) snapshot.child("tcKimlikNo").getValue(String.class);
                // Only a non-blank tcKimlikNo pre-fills the form; otherwise the screen is left
                // unchanged. An unbound view field ends in Checks.throwUninitialized, with throw
                // null as the fallback should that call return.
                if (tcNo != null && !StringUtils.isBlank(tcNo)) {
                    TextView tcNoField = activity.edtTcNo;
                    if (tcNoField == null) {
                        Checks.throwUninitialized("");
                        throw null;
                    }
                    tcNoField.setText(tcNo);
                    TextView statusView = activity.txtDurum;
                    if (statusView == null) {
                        Checks.throwUninitialized("txtDurum");
                        throw null;
                    }
                    statusView.setText("Kimlik bilgileriniz zaten kayıtlı. Değiştirmek için yeni görsel/TC no girip tekrar kaydedebilirsiniz.");
                    TextView statusView2 = activity.txtDurum;
                    if (statusView2 == null) {
                        Checks.throwUninitialized("txtDurum");
                        throw null;
                    }
                    statusView2.setTextColor(-13730510);
                }
                return;
            }
            case 7: {
                com.ixnolia.kurye.KimlikTamamlaActivity activity = (com.ixnolia.kurye.KimlikTamamlaActivity) target;
                String tcNo = (String) snapshot.child("tcKimlikNo").getValue(String.class);
                // Same steps as mode 6 for the activity in the kurye package, whose number field
                // is tcNoEdit.
                if (tcNo != null && !StringUtils.isBlank(tcNo)) {
                    TextView tcNoField = activity.tcNoEdit;
                    if (tcNoField == null) {
                        Checks.throwUninitialized("");
                        throw null;
                    }
                    tcNoField.setText(tcNo);
                    TextView statusView = activity.txtDurum;
                    if (statusView == null) {
                        Checks.throwUninitialized("txtDurum");
                        throw null;
                    }
                    statusView.setText("Kimlik bilgileriniz zaten kayıtlı. Değiştirmek için yeni görsel/TC no girip tekrar kaydedebilirsiniz.");
                    TextView statusView2 = activity.txtDurum;
                    if (statusView2 == null) {
                        Checks.throwUninitialized("txtDurum");
                        throw null;
                    }
                    statusView2.setTextColor(-13730510);
                }
                return;
            }
            case 8: {
                String value = (String) snapshot.getValue(String.class);
                ((ActionDispatcher) target).apply(!(value == null || StringUtils.isBlank(value)));
                return;
            }
            case 9: {
                BooleanCallback callback = (BooleanCallback) target;
                Boolean enabled = (Boolean) snapshot.getValue(booleanType);
                // A missing value gives false.
                callback.apply(enabled != null ? enabled.booleanValue() : false);
                return;
            }
            case 10: {
                KuryeDetayActivity activity = (KuryeDetayActivity) target;
                // Reset first, so an overtime end from an earlier result does not carry over.
                activity.overtimeUntil = null;
                long now = System.currentTimeMillis();
                ArrayList shifts = snapshot.getChildren();
                boolean onShift = false;
                boolean recentlyActive = false;
                // the status is taken from the last shift entry
                for (Object item : shifts) {
                    JsonNode shift = (JsonNode) item;
                    boolean ended = shift.hasChild("bitis");
                    onShift = !ended;
                    JsonNode plannedEndNode = shift.child("planliBitis");
                    Class<Long> longType = long.class;
                    Long plannedEnd = (Long) plannedEndNode.getValue(longType);
                    Long end = (Long) shift.child("bitis").getValue(longType);
                    // Each pass overwrites onShift and recentlyActive. An entry counts as recently
                    // active when it has no bitis, or when it ended less than 3600000 ms (one
                    // hour) ago: ending at now minus 1800000 gives true, at now minus 4000000
                    // gives false. An ended entry whose bitis holds no long gives false.
                    recentlyActive = !ended || end != null && now - end < 3600000L;
                    Object outOfHours = shift.child("mesaiDisi").getValue(booleanType);
                    Boolean yes = Boolean.TRUE;
                    boolean extended = Checks.equal(outOfHours, yes) || Checks.equal(shift.child("uzatma").getValue(booleanType), yes);
                    // overtimeUntil is set by any unfinished entry flagged mesaiDisi or uzatma and
                    // is not cleared by later entries; a missing planliBitis is stored as 0.
                    if (!ended && extended) {
                        Long until = (Long) shift.child("planliBitis").getValue(longType);
                        if (until == null) {
                            until = 0L;
                        }
                        activity.overtimeUntil = until;
                    }
                }
                // With no shift entries, both flags end false and the label reads "Kurye mesai
                // dışı".
                activity.onShift = onShift;
                activity.recentlyActive = recentlyActive;
                Button button = (Button) activity.findViewById(R.id.btnMesaiBaslat);
                TextView statusView = (TextView) activity.findViewById(R.id.txtMesaiDurumu);
                Long until = activity.overtimeUntil;
                boolean active = activity.onShift;
                // There are three outcomes: on shift with overtime, on shift, or off shift. The
                // "'e kadar" end time is appended only when overtimeUntil is above 0, so a stored
                // 0 gives the overtime text alone.
                statusView.setText(active && until != null
                        ? "Kurye mesaide – ek mesai"
                        .concat(until.longValue() > 0L
                        ? " (" + new SimpleDateFormat("", new Locale("")).format(new Date(until.longValue()))
                        + "'e kadar)" : empty) : active ? "Kurye mesaide" : "Kurye mesai dışı");
                return;
            }
            case 11: {
                OdemePlatformlariActivity activity = (OdemePlatformlariActivity) target;
                int flag = OdemePlatformlariActivity.DEFAULT_FLAG;
                activity.showPlatforms(snapshot);
                return;
            }
            case 12: {
                Context context = (PaketlerimActivity) target;
                Double latitude = (Double) snapshot.child("lat").getValue(doubleType);
                Double longitude = (Double) snapshot.child("lng").getValue(doubleType);
                // With both coordinates present, an ACTION_VIEW intent opens a directions URL such
                // as ...destination=41.0,29.0; otherwise a toast says that no map location is set.
                if (latitude != null && longitude != null) {
                    Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + latitude + "," + longitude);
                    context.startActivity(new Intent("android.intent.action.VIEW", uri));
                } else {
                    ToastUtil.show(context, "Firma merkezi harita konumu tanımlı değil", 1);
                }
                return;
            }
            case 13: {
                NodeKind defaultKind = NodeUtils.DEFAULT_KIND;
                long count = NodeUtils.childList(snapshot.node).size();
                ((Button) target).setText(count > 0L ? "Kuryeler (" + count + ")" : "Kuryeler");
                return;
            }
            default: {
                // Same rule as mode 2, used for any unlisted mode and delivered to a
                // StatusCallback.
                String status = (String) snapshot.getValue(String.class);
                String value = status != null ? status : defaultStatus;
                ((StatusCallback) target).accept(value.equals("pasif"));
                return;
            }
        }
    }
}
