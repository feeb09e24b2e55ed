/*
 * Routes the answers of the shifts screen's server calls back to MesailerActivity, and its kind
 * picks which callback method acts. Each of the three callbacks returns at once when the screen is
 * finishing, so a closed screen's views are not touched. List answers are first filtered to their
 * map entries by maps. Some are stored on the activity (assignments, poolEntries, companyEntries)
 * before renderWeek redraws the week from them. showOffers also builds one card per shift offer,
 * and its buttons call respondToOffer.
 */
package unnamed;

import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnolia.kurye.MesailerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers of the shifts screen's calls. 0/2 calisan_mesailerim, 1 kurye_teklif_yanitla's failure,
 * 3 kurye_mesai_teklifleri, 4/5 mesai_programlarim, 6 mesai_oturumlarim.
 */
public final class MesaiCallback implements SuccessCallback, FailureConsumer, FailureListener {
    public final MesailerActivity activity;
    /**
     * onSuccess acts only on kinds 0 and 4, and onTaskComplete only on 3 and 6. onFailure shows
     * kind 2's error in the empty text and toasts every other kind's error.
     */
    public final byte kind;

    public MesaiCallback(MesailerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        MesailerActivity a = this.activity;
        if (a.isFinishing()) return;
        switch (this.kind) {
            case 0:
                // Kind 0 draws the list straight from the filtered maps without storing them.
                a.renderMesaiList(maps(result));
                return;
            case 4:
                // The list is stored before renderWeek, because the redraw reads assignments from
                // the activity.
                a.assignments = maps(result);
                a.renderWeek();
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        MesailerActivity a = this.activity;
        if (a.isFinishing()) return;
        switch (this.kind) {
            case 2:
                // Nothing to draw: the empty text says why.
                a.emptyMessageView.setText(ErrorMessages.describe(exception));
                // 0 is View.VISIBLE, so the empty text shows the error.
                a.emptyMessageView.setVisibility(0);
                return;
            default:
                ToastUtil.show(a, ErrorMessages.describe(exception), 1);
                return;
        }
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        MesailerActivity a = this.activity;
        if (a.isFinishing()) return;
        switch (this.kind) {
            case 3:
                if (task.isSuccessful()) {
                    showOffers(a, task.getResult());
                } else {
                    // 8 is View.GONE: the offers box is hidden when the offers can't be read.
                    a.offersContainer.setVisibility(8);
                }
                return;
            case 6:
                if (task.isSuccessful()) {
                    // Stored before the redraw for the same reason as assignments. On failure the
                    // week keeps its old pool entries.
                    a.poolEntries = maps(task.getResult());
                    a.renderWeek();
                } else {
                    ToastUtil.show(a, ErrorMessages.describe(task.getException()), 1);
                }
                return;
        }
    }

    /** The maps of a list answer; anything else is an empty list. */
    public static List maps(Object result) {
        // A new list every time. For example, [map, "x", null, map2] gives [map, map2], and a
        // non-list answer such as null or a Map gives an empty list.
        ArrayList list = new ArrayList();
        if (result instanceof List) {
            for (Object item : (List) result) {
                if (item instanceof Map) list.add(item);
            }
        }
        return list;
    }

    /**
     * The courier's open shift offers: one card each with its plan and Kabul / Reddet. They also
     * fill the week's "Teklif" column, so the week is drawn again.
     */
    public static void showOffers(MesailerActivity a, Object result) {
        // Stored first, since the week's redraw at the end reads companyEntries.
        a.companyEntries = maps(result);
        LinearLayout box = a.offersContainer;
        box.removeAllViews();
        // The box is shown only with at least one offer, and then a header carries the count: two
        // offers give "Mesai teklifleri (2)".
        box.setVisibility(a.companyEntries.isEmpty() ? 8 : 0);
        if (!a.companyEntries.isEmpty()) {
            box.addView(a.createTextView("Mesai teklifleri (" + a.companyEntries.size() + ")"));
        }
        for (Object item : a.companyEntries) {
            Map offer = (Map) item;
            Object veriValue = offer.get("veri");
            // When veri is missing or not a map, lookups go to an empty map instead of failing a
            // cast.
            Map veri = veriValue instanceof Map ? (Map) veriValue : EmptyMaps.INSTANCE;
            boolean temporary = Checks.areEqual(offer.get("tur"), "geciciCalisma");
            // Falls back to firmaKodu when firmaAdi is absent. If both are absent, String.valueOf
            // writes "null".
            Object firmName = offer.get("firmaAdi") != null ? offer.get("firmaAdi") : offer.get("firmaKodu");
            LinearLayout card = a.createCard();
            card.addView(a.createRow(String.valueOf(firmName), temporary ? "Geçici çalışma" : "Mesai programı",
                    Color.parseColor("#1E293B"), Color.parseColor("#92400E"), true));
            if (temporary) {
                card.addView(a.createNoteView(veri.get("bas") + " – " + veri.get("bit"), Color.parseColor("#6B7280")));
            }
            // Temporary work reads its days from gunler, and a shift programme reads them from
            // program.
            Object daysValue = temporary ? veri.get("gunler") : veri.get("program");
            Map days = daysValue instanceof Map ? (Map) daysValue : EmptyMaps.INSTANCE;
            // Rows follow the order of a.dayNames, not the map's order, and days that are missing
            // or not a map are skipped. Each name must be a String for the cast below.
            for (Object dayName : a.dayNames) {
                Object dayValue = days.get(dayName);
                if (!(dayValue instanceof Map)) continue;
                Map day = (Map) dayValue;
                // izin true or a missing baslangic gives "İzin". {baslangic:"09:00",
                // bitis:"17:00"} gives "09:00 – 17:00", and with no bitis it gives "09:00 – ".
                String text = Checks.areEqual(day.get("izin"), Boolean.TRUE) || day.get("baslangic") == null ? "İzin"
                        : day.get("baslangic") + " – " + (day.get("bitis") != null ? day.get("bitis") : "");
                card.addView(a.createRow((String) dayName, text, Color.parseColor("#374151"), Color.parseColor("#374151"), false));
            }
            Object idValue = offer.get("id");
            // Buttons appear only when id is a Number. longValue truncates, so 42.0 gives 42.
            if (idValue instanceof Number) {
                long id = ((Number) idValue).longValue();
                LinearLayout buttons = new LinearLayout(a);
                // 0 is horizontal: the two buttons share one row.
                buttons.setOrientation(0);
                buttons.setPadding(0, 12, 0, 0);
                Button accept = new Button(a);
                accept.setText("Kabul et");
                accept.setAllCaps(false);
                accept.setOnClickListener(v -> {
                    // Disabling the tapped button blocks a repeated answer from it, while the
                    // other button stays enabled.
                    v.setEnabled(false);
                    a.respondToOffer(id, true);
                });
                // Zero width with weight 1 on both buttons splits the row equally. -2 is
                // WRAP_CONTENT height.
                buttons.addView(accept, new LinearLayout.LayoutParams(0, -2, 1.0f));
                Button reject = new Button(a);
                reject.setText("Reddet");
                reject.setAllCaps(false);
                reject.setOnClickListener(v -> {
                    v.setEnabled(false);
                    a.respondToOffer(id, false);
                });
                buttons.addView(reject, new LinearLayout.LayoutParams(0, -2, 1.0f));
                card.addView(buttons);
            }
            box.addView(card);
        }
        // The week is redrawn once, after all the cards, so the "Teklif" column matches the new
        // offers.
        a.renderWeek();
    }
}
