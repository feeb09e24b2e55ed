/*
 * Fills one screen part per kind from five untyped slots whose meaning depends on the kind, so
 * each constructor call must pass them in the order its case casts them. As a success listener,
 * kind 0 clears the listing settings layout and rebuilds it from three task results and the
 * account answer. As a two-argument handler, kind 7 searches two courier trees for the nearest
 * courier on shift with room and hands the pick or a reason to a Chooser. Any other kind falls
 * through both switches and does nothing. Distances come from distanceKm, which uses the haversine
 * formula.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.BaseActivity;

import java.util.List;
import java.util.Map;

/**
 * Answers that complete a screen part; kind 0: the package-listing settings tab, drawn from the
 * listing settings, the listing tariff and conditions, then the firm's current-account state
 * (the answer).
 */
public final class AssignmentCallback implements SuccessCallback, ResultHandler {
    public final byte kind;
    public final Object first, second, third, fourth, fifth;

    public AssignmentCallback(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Reads a Task2's result as a map; a failed task or a non-map result gives an empty map, so
     * callers can call get without null checks and fall back to defaults.
     */
    private static Map answer(Object task) {
        Task2 done = (Task2) task;
        Object result = done.isSuccessful() ? done.getResult() : null;
        return result instanceof Map ? (Map) result : new java.util.LinkedHashMap();
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                // first is the settings screen and fifth the layout to fill; second, third and
                // fourth are the settings, tariff and conditions tasks, read through answer.
                AyarlarActivity activity = (AyarlarActivity) first;
                LinearLayout layout = (LinearLayout) fifth;
                if (activity.isFinishing()) {
                    return;
                }
                Map settings = answer(second);
                Map tariff = answer(third);
                Map conditions = answer(fourth);
                Map account = result instanceof Map ? (Map) result : new java.util.LinkedHashMap();
                // Cleared first, so a repeated success rebuilds the section rather than appending
                // a second copy.
                layout.removeAllViews();
                // A tariff description (aciklama) replaces the default line; only when it is
                // missing is the fee text built from ilanBedeli.
                String price = BaseActivity.toStringOrNull(tariff.get("aciklama"));
                layout.addView(activity.createNote(0xFF374151, price != null ? price
                        : "İlan bedeli: " + BaseActivity.formatMoney(tariff.get("ilanBedeli")) + " (kurye paketi alınca)."));
                Counter minutes = new Counter();
                // Defaults to 5 when sure_dk is absent; a stored 7.9 becomes 7, because the int
                // cast truncates.
                minutes.value = settings.get("sure_dk") != null ? (int) BaseActivity.toDouble(settings.get("sure_dk")) : 5;
                Adapter mode = new Adapter();
                mode.value = settings.get("mod") != null ? String.valueOf(settings.get("mod")) : "ilk";
                // The minutes and the mode go to refreshModeView in Counter and Adapter holders.
                AyarlarActivity.refreshModeView(activity, minutes, mode, layout);
                layout.addView(activity.createHeader(0xFF374151, "Araç ekleri (paket ücretine eklenir)"));
                Object extras = settings.get("aracEki");
                // A missing or non-map aracEki gives empty fees, so all three fields start blank
                // through text.
                Map fees = extras instanceof Map ? (Map) extras : new java.util.LinkedHashMap();
                EditText car = activity.inputField(activity.decimalInputType, "Otomobil (₺)", text(fees.get("otomobil")));
                EditText van = activity.inputField(activity.decimalInputType, "Kamyonet (₺)", text(fees.get("kamyonet")));
                EditText truck = activity.inputField(activity.decimalInputType, "Kamyon (₺)", text(fees.get("kamyon")));
                CheckBox auto = new CheckBox(activity);
                auto.setText("Havuzda / hazırda bekleyen paketler kendiliğinden ilana çıksın");
                // Only a stored Boolean true checks the box; the string "true" or a missing value
                // leaves it unchecked.
                auto.setChecked(Boolean.TRUE.equals(settings.get("otomatikIlan")));
                layout.addView(car);
                layout.addView(van);
                layout.addView(truck);
                layout.addView(auto);
                // The three fields and the checkbox go to FormSubmitAction kind 3, the action of
                // the Kaydet button.
                layout.addView(activity.createButton("Kaydet", 0xFF047857, new FormSubmitAction(activity, car, van, truck, auto, (byte) 3)));
                List items = BaseActivity.toList(conditions.get("maddeler"));
                // The conditions header is added only when maddeler has items; each item becomes a
                // bulleted note from its string form.
                if (!items.isEmpty()) {
                    layout.addView(activity.createHeader(0xFF374151, "İlan koşulları"));
                    for (Object item : items) {
                        layout.addView(activity.createNote(0xFF6B7280, "• " + item));
                    }
                }
                layout.addView(activity.createHeader(0xFF374151, "Cari hesap"));
                // String.valueOf turns a missing durum into "null", which matches neither state
                // and so falls to the request branch.
                String state = String.valueOf(account.get("durum"));
                if ("onayli".equals(state)) {
                    layout.addView(activity.createNote(0xFF047857, "Cari hesabınız açık; bakiye " + BaseActivity.formatMoney(account.get("bakiye")) + "."));
                } else if ("bekliyor".equals(state)) {
                    layout.addView(activity.createNote(0xFFB45309, "Cari hesap isteğiniz inceleniyor."));
                } else {
                    layout.addView(activity.createNote(0xFF6B7280, "İlan bedellerini dönem sonunda ödemek için cari hesap isteyin."));
                    layout.addView(activity.createButton("Cari hesap iste", null, (Runnable) () -> askAccount(activity)));
                }
                return;
            }
        }
    }

    /**
     * Builds the account request form: a period choice preset to haftalik, two numeric day fields,
     * title, tax number and a commitment note; Gönder hands every field to PageAdapterTask kind 1.
     */
    private static void askAccount(AyarlarActivity activity) {
        DialogContext form = new DialogContext(activity);
        ChoiceField period = form.addChoice("Kesim", "haftalik", ListFactory.listOf(new KeyValue[]{new KeyValue("haftalik", "Haftalık"),
                new KeyValue("aylik", "Aylık")}));
        EditText cutoff = DialogContext.addEditText(form, "Kesimden kaç gün sonra fatura (gün)", "", null, null, 12);
        // The number input type keeps the day counts numeric; title and tax number keep the
        // default input type.
        cutoff.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditText payDays = DialogContext.addEditText(form, "Ödeme süresi (gün)", "", null, null, 12);
        payDays.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditText title = DialogContext.addEditText(form, "Unvan", "", null, null, 12);
        EditText taxNo = DialogContext.addEditText(form, "Vergi no", "", null, null, 12);
        form.addNote(0xFF6B7280, "Göndererek ilan bedellerini süresinde ödemeyi taahhüt edersiniz.");
        DialogContext.showDialog(form, "Cari hesap iste", "Gönder", null,
                new PageAdapterTask(activity, period, cutoff, payDays, title, taxNo, (byte) 1), 4);
    }

    /**
     * Null becomes "", so an empty fee field shows no "null" text.
     */
    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * 7: a package's courier for the dispatch suggestion, given the couriers' live package counts
     * and the limit: the nearest courier on shift with room and a known place (konum); without one
     * the reason is given: "dolu" when those on shift are full, "konumsuz" when the ones with room
     * have no place, none when nobody is on shift.
     */
    @Override
    public final Object invoke(Object counts, Object limit) {
        switch (kind) {
            case 7: {
                // second and third are the courier trees searched in turn (a null one is skipped),
                // fourth the package position, fifth the Chooser that gets the answer.
                Assignment own = (Assignment) second, side = (Assignment) third;
                org.osmdroid.api.IGeoPoint target = (org.osmdroid.api.IGeoPoint) fourth;
                Chooser chooser = (Chooser) fifth;
                // counts maps courier keys to their live package counts; a non-map is read as no
                // counts at all, so every courier on shift has room.
                Map active = counts instanceof Map ? (Map) counts : new java.util.HashMap();
                // limit must be a Number, or the cast fails.
                int max = ((Number) limit).intValue();
                String best = null, bestName = null;
                double bestDistance = Double.MAX_VALUE;
                // onShift turns true at the first courier on shift, and full turns false at the
                // first one on shift with room; together they give the reason when nobody is
                // picked.
                boolean onShift = false, full = true;
                for (Assignment node : new Assignment[]{own, side}) {
                    if (node == null) continue;
                    for (Assignment courier : node.children()) {
                        // Only a stored true in mesaideMi counts as on shift; false or missing
                        // skips the courier.
                        if (!Boolean.TRUE.equals(courier.child("mesaideMi").getValue(Boolean.class))) continue;
                        onShift = true;
                        Object count = active.get(courier.getKey());
                        // No count entry means room. With limit 3, a count of 3 or more skips the
                        // courier and a count of 2 keeps them.
                        if (count != null && ((Number) count).intValue() >= max) continue;
                        full = false;
                        Double lat = (Double) courier.child("konum").child("lat").getValue(Double.class);
                        Double lng = (Double) courier.child("konum").child("lng").getValue(Double.class);
                        // A courier with room but without both konum coordinates is skipped after
                        // full is cleared, which is what leads to konumsuz.
                        if (lat == null || lng == null) continue;
                        double distance = distanceKm(lat, lng, target.getLatitude(), target.getLongitude());
                        // Strict less-than keeps the first courier found at an equal distance,
                        // with the own tree searched before the side tree.
                        if (distance < bestDistance) {
                            bestDistance = distance;
                            best = courier.getKey();
                            bestName = (String) courier.child("adSoyad").getValue(String.class);
                        }
                    }
                }
                // E.g. two couriers on shift, one at the limit and one without a position: onShift
                // is true and full false, so best stays null and the reason is "konumsuz".
                chooser.complete(best, bestName, best != null ? null : !onShift ? "" : full ? "dolu" : "konumsuz");
                return UnitValue.INSTANCE;
            }
        }
        return UnitValue.INSTANCE;
    }

    // The great-circle distance between two points.
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        // p turns degrees into radians.
        double p = Math.PI / 180;
        // Haversine term sin²(Δlat/2) + cos·cos·sin²(Δlng/2), each sin²(x/2) written as (1 − cos
        // x)/2.
        double a = 0.5 - Math.cos((lat2 - lat1) * p) / 2 + Math.cos(lat1 * p) * Math.cos(lat2 * p) * (1 - Math.cos((lng2 - lng1) * p)) / 2;
        // 12742 km is the Earth's mean diameter (2 × 6371), so the result is in km; one degree of
        // latitude gives about 111.2 km.
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
