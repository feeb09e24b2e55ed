/*
 * Lists the firm's couriers for the manager. loadData builds the navigation buttons, a
 * join-request section fed by a live listener on katilimTalepleri, and the courier list, then
 * calls reload. reload reads the own couriers through TaskCallback, and showKuryeler later gets
 * the combined list. showKuryeler builds each card through PendingKey, reads that card's views
 * back from cardMap, adds the command buttons, and then calls refreshStats. refreshStats reads the
 * whole firm node once, and fillStats writes each card's today figures. node(phone) resolves own
 * versus side courier from items, and the commands and the "Diğer" and "Puan" buttons use it.
 */
package com.ixnolia.yonetici;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ApiError;
import unnamed.Assignment;
import unnamed.ClickAction;
import unnamed.ClickDispatcher3;
import unnamed.CourierRowViews;
import unnamed.DataStore;
import unnamed.DispatchingClickListener;
import unnamed.EmptyList;
import unnamed.EventListener;
import unnamed.KeyUtils;
import unnamed.KeyValue;
import unnamed.KuryeItem;
import unnamed.KuryeTaskCallback;
import unnamed.ListenerRegistry;
import unnamed.PendingKey;
import unnamed.TaskCallback;

/**
 * The firm's couriers: the join requests waiting (firmalar/&lt;firma&gt;/katilimTalepleri), then a
 * card per own and side courier (kuryeler, yanKuryeler) with its state today (on shift, place in
 * the queue, packages, lateness, cancellations, shift start and end), quick shift commands, the
 * firm's rating and the courier's detail.
 */
public final class KuryelerActivity extends BaseActivity {
    /**
     * Container for the join requests; it is public, and the requests' listener is built with this
     * activity.
     */
    public LinearLayout containerTalepler;
    // The card views of each courier, by phone.
    public final Map cardMap = new LinkedHashMap();

    /**
     * The KuryeItem list from the last showKuryeler; node(phone) searches it.
     */
    private final ArrayList items = new ArrayList();
    /**
     * Card view of each courier, by phone, so removeFromList can take one off the list.
     */
    private final Map cards = new LinkedHashMap();
    private LinearLayout list;
    private KuryeTaskCallback requestListener;
    private String firm;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Kuryeler";
    }

    @Override
    public String getPanelPath() {
        return "/panel/kuryeler";
    }

    @Override
    public void loadData() {
        firm = getCompanyId();
        LinearLayout page = getContainer();
        page.addView(createRow(createButton("Hakediş geçmişi", null, (Object) (View.OnClickListener) v -> openActivity(HakedisGecmisiActivity.class, "Hakediş geçmişi")),
                createButton("Hareketler", null, (Object) (View.OnClickListener) v -> openActivity(GunlukLogActivity.class, "Hareketler"))));
        page.addView(createButton("Başka firmalardaki kuryelerim", null, (Object) (View.OnClickListener) v -> openActivity(FirmaKuryeActivity.class, "Firmadaki kuryelerim")));
        page.addView(createHeader(0xFF374151, "Katılım talepleri"));
        containerTalepler = new LinearLayout(this);
        containerTalepler.setOrientation(LinearLayout.VERTICAL);
        page.addView(containerTalepler);
        page.addView(createHeader(0xFF374151, "Kuryeler"));
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        page.addView(list);
        requestListener = new KuryeTaskCallback(this, firm, (byte) 7);
        // Live listener on the join requests, kept so onDestroy can remove it.
        new DataStore(KeyUtils.pathOf("firmalar/" + firm + "/katilimTalepleri"), null).addValueListener(requestListener);
        reload();
    }

    @Override
    protected void onDestroy() {
        if (requestListener != null) ListenerRegistry.INSTANCE.remove(requestListener);
        super.onDestroy();
    }

    // Reads the own couriers, then the side couriers, and shows both.
    public void reload() {
        DataStore root = new DataStore(EmptyList.INSTANCE, null);
        // TaskCallback gets the root store and the firm code along with this activity, and it is
        // started on the own couriers' node.
        root.child("firmalar").child(firm).child("kuryeler").readOnce(new TaskCallback(root, this, firm, (byte) 13));
    }

    public void showKuryeler(String firmaKodu, ArrayList couriers) {
        items.clear();
        items.addAll(couriers);
        list.removeAllViews();
        cardMap.clear();
        cards.clear();
        // The loop and refreshStats still run after this note; with no couriers they change
        // nothing.
        if (couriers.isEmpty()) list.addView(createNote(0xFF888888, "Henüz kurye yok. Kuryeler katılım talebi gönderince burada onaylanır."));
        DataStore root = new DataStore(EmptyList.INSTANCE, null);
        for (Object value : couriers) {
            KuryeItem courier = (KuryeItem) value;
            // Appends the rating when there is one, for example "Ayşe  ★4".
            String shown = courier.ad + (courier.puan != null ? "  ★" + courier.puan : "");
            LinearLayout card = (LinearLayout) new PendingKey(this, firmaKodu, root, (byte) 24).apply2(new KeyValue(courier, shown));
            // The views are read from cardMap right after the card is built, and cardMap was
            // cleared above, so the card builder must have stored the courier's views under its
            // id.
            TextView note = (TextView) ((CourierRowViews) cardMap.get(courier.id)).badge;
            if (courier.not != null) {
                note.setText(courier.not);
                note.setVisibility(View.VISIBLE);
            }
            // "Başlat" and "Bitir" pass the command names with code 22. "Puan" passes the current
            // rating (0 when none), a prompt text, and 0 for an own courier or 1 for a side
            // courier.
            card.addView(createRow(
                    createButton("Başlat", null, new DispatchingClickListener(this, courier.id, "zorlaMesaiBaslat", (byte) 22)),
                    createButton("Bitir", null, new DispatchingClickListener(this, courier.id, "zorlaMesaiBitir", (byte) 22)),
                    createButton("Diğer", null, new ClickDispatcher3(this, courier.id, courier.ad, node(courier.id), (byte) 14)),
                    createButton("Puan", null, new ClickAction(this, courier.id, courier.ad, node(courier.id),
                            courier.puan != null ? "Puanınız: " + courier.puan : "", null, courier.puan != null ? courier.puan : 0, (byte) (courier.anaMi ? 0 : 1)))));
            cards.put(courier.id, card);
            list.addView(card);
        }
        refreshStats();
    }

    // The node the courier is under: the firm's own couriers or its side couriers.
    public String node(String phone) {
        for (Object value : items) {
            KuryeItem courier = (KuryeItem) value;
            if (courier.id.equals(phone)) return courier.anaMi ? "kuryeler" : "yanKuryeler";
        }
        // A phone not found in items defaults to the own couriers' node.
        return "kuryeler";
    }

    /** Fills each card with the courier's state today, read from the firm's node. */
    public void refreshStats() {
        new DataStore(KeyUtils.pathOf("firmalar/" + firm), null).readOnce(new EventListener() {
            @Override
            public void onResult(Assignment snapshot) {
                // Skips filling when the screen is closing, because the read can return after the
                // user has left.
                if (!isFinishing()) fillStats(snapshot);
            }

            @Override
            public void handle(ApiError error) {
                showMessage("Kurye durumları okunamadı: " + error.message);
            }
        });
    }

    private void fillStats(Assignment firmNode) {
        ArrayList queue = new ArrayList();
        for (Assignment entry : firmNode.child("sira").children()) queue.add(entry);
        // Orders the queue by timestamp, earliest first, so the earliest entry gets place 1.
        queue.sort((a, b) -> Double.compare(ManagerUtils.toTimestamp(((Assignment) a).value), ManagerUtils.toTimestamp(((Assignment) b).value)));
        // Packages and sessions earlier than this value are treated as not belonging to today.
        long today = GecmisActivity.millisOf(Calendar.getInstance());
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm", LOCALE);
        for (Object key : cardMap.keySet()) {
            String phone = (String) key;
            CourierRowViews row = (CourierRowViews) cardMap.get(phone);
            Assignment courier = firmNode.child(node(phone)).child(phone);
            boolean onShift = Boolean.TRUE.equals(courier.child("mesaideMi").getValue(Boolean.class));
            boolean onBreak = Boolean.TRUE.equals(courier.child("molada").getValue(Boolean.class));
            ((android.graphics.drawable.GradientDrawable) row.dot.getBackground()).setColor(onBreak ? 0xFFF59E0B : onShift ? 0xFF16A34A : 0xFFD4D4D8);
            row.passIcon.setAlpha(onShift ? 1.0f : 0.3f);
            int place = 0;
            for (int i = 0; i < queue.size(); i++) {
                // Place is the index plus one; if the phone appeared twice, the later position
                // would be kept.
                if (phone.equals(((Assignment) queue.get(i)).getKey())) place = i + 1;
            }
            row.queue.setText(place > 0 ? String.valueOf(place) : "–");
            int delivered = 0, late = 0, cancelled = 0;
            for (Assignment record : firmNode.child("paketOzet").children()) {
                if (!phone.equals(record.child("kuryeTel").getValue(String.class))) continue;
                // A package is skipped only when both its creation time and its delivery time are
                // before today. For example, one created yesterday but delivered today still
                // counts.
                if (ManagerUtils.toTimestamp(record.child("zaman").value) < today && ManagerUtils.toTimestamp(record.child("teslimZamani").value) < today) continue;
                Object status = record.child("durum").value;
                if ("teslimEdildi".equals(status)) delivered++;
                if ("iptalEdildi".equals(status)) cancelled++;
                // Late packages are counted whatever their status, so a late cancelled package
                // adds to both the late and the cancelled counts.
                if (Boolean.TRUE.equals(record.child("gec").getValue(Boolean.class))) late++;
            }
            row.packages.setText(String.valueOf(delivered));
            row.late.setText(String.valueOf(late));
            row.cancelled.setText(String.valueOf(cancelled));
            Long start = null, end = null;
            for (Assignment session : courier.child("mesaiGecmisi").children()) {
                Long begun = (Long) session.child("baslangic").getValue(Long.class);
                // Sessions without a start or begun before today are skipped. The start kept is
                // the earliest one, but the end comes from the last session iterated.
                if (begun == null || begun < today) continue;
                if (start == null || begun < start) start = begun;
                end = (Long) session.child("bitis").getValue(Long.class);
            }
            row.shiftStart.setText(start != null ? clock.format(new Date(start)) : "–");
            // With no end recorded, a courier on shift shows "mesaide" instead of a dash.
            row.shiftEnd.setText(end != null ? clock.format(new Date(end)) : onShift ? "mesaide" : "–");
        }
    }

    // A labelled value for a card: the column and the text view that shows the value.
    public KeyValue createLabel(String title) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        TextView value = createLabel("–", 14.0f, 0xFF18181B, true);
        value.setGravity(android.view.Gravity.CENTER);
        TextView label = createLabel(title, 10.0f, 0xFF71717A, false);
        label.setGravity(android.view.Gravity.CENTER);
        column.addView(value);
        column.addView(label);
        return new KeyValue(column, value);
    }

    /** Sends a command to the courier's app: a flag under the courier's node (see CourierActions). */
    public void onCourierAction(String phone, String action) {
        java.util.HashMap updates = new java.util.HashMap();
        String base = "firmalar/" + firm + "/" + node(phone) + "/" + phone + "/";
        // A call writes two fields, an active flag and the current time; any other action is a
        // single true flag named after the action.
        if (action.equals("cagri")) {
            updates.put(base + "cagri/aktif", Boolean.TRUE);
            updates.put(base + "cagri/zaman", System.currentTimeMillis());
        } else {
            updates.put(base + action, Boolean.TRUE);
        }
        new DataStore(EmptyList.INSTANCE, null).update(updates).addOnSuccessListener(unnamed.MainExecutor.INSTANCE, result -> {
            showMessage("Kuryeye iletildi");
            // Re-reads the firm node after a successful write, so the cards show the state change.
            refreshStats();
        }).addOnFailureListener(unnamed.MainExecutor.INSTANCE, error -> showMessage(errorText(error)));
    }

    public void removeFromList(String phone) {
        View card = (View) cards.remove(phone);
        if (card != null) list.removeView(card);
        cardMap.remove(phone);
        for (int i = 0; i < items.size(); i++) {
            // The index steps back after a removal so the element that slides into place is also
            // checked.
            if (((KuryeItem) items.get(i)).id.equals(phone)) items.remove(i--);
        }
    }

    /** The firm's rating of the courier, 1 to 5 stars with a note, kept on the courier's node. */
    public void showCourierDialog(String key, String title, String text, int rating, boolean side) {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(16), dp(8), dp(16), 0);
        if (text != null && !text.isEmpty()) form.addView(createLabel(text, 13.0f, 0xFF6B7280, false));
        RatingBar stars = new RatingBar(this);
        stars.setNumStars(5);
        stars.setStepSize(1.0f);
        stars.setRating(rating);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(-2, -2);
        form.addView(stars, wrap);
        EditText note = new EditText(this);
        note.setHint("Not (isteğe bağlı)");
        note.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        form.addView(note);
        new AlertDialog.Builder(this).setTitle(title).setView(form).setPositiveButton("Kaydet", (dialog, which) -> {
            // The stars step by whole values. A result of 0 writes null for "puan", and an empty
            // note writes null for "puanNotu", so both fields are cleared.
            int value = Math.round(stars.getRating());
            java.util.HashMap updates = new java.util.HashMap();
            // The node comes from the side flag passed by the caller, not from node(key).
            String base = "firmalar/" + firm + "/" + (side ? "yanKuryeler" : "kuryeler") + "/" + key + "/";
            updates.put(base + "puan", value == 0 ? null : (Object) value);
            String comment = note.getText().toString().trim();
            updates.put(base + "puanNotu", comment.isEmpty() ? null : comment);
            new DataStore(EmptyList.INSTANCE, null).update(updates).addOnSuccessListener(unnamed.MainExecutor.INSTANCE, result -> {
                showMessage("Puan kaydedildi");
                reload();
            }).addOnFailureListener(unnamed.MainExecutor.INSTANCE, error -> showMessage(errorText(error)));
        }).setNegativeButton("Vazgeç", null).show();
    }
}
