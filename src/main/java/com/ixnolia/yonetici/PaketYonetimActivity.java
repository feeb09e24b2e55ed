/*
 * loadData builds the summary, the action buttons, the pool and live RecyclerViews with their
 * swipe helpers and the courier section, then reads the firm's havuzKodu. loadPackages reads
 * firmalar/<firmCode> and, when the pool belongs to another firm, that firm's pool too; show()
 * then rebuilds couriers, assignedPackages, the pool and live lists from scratch and refreshes the
 * adapters, the summary and the courier rows. The first loadPackages also registers a pool
 * listener that reloads on later changes, removed in onDestroy. suggest() looks up each waiting
 * package's address on its own thread, and chosen() counts the answers down to showGroups. Most
 * state sits in public fields that helper classes can read and change.
 */
package com.ixnolia.yonetici;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AccountActivity3;
import unnamed.ActionClickListener2;
import unnamed.ActionHandler3;
import unnamed.ActionListener;
import unnamed.ActionSpec;
import unnamed.ActivityCallback2;
import unnamed.AddressHelper;
import unnamed.ApiError;
import unnamed.Assignment;
import unnamed.Auth;
import unnamed.Chooser;
import unnamed.DataStore;
import unnamed.DispatchTask;
import unnamed.EventListener;
import unnamed.ItemAdapter;
import unnamed.ItemHolder;
import unnamed.ItemDialogAction;
import unnamed.ItemList;
import unnamed.KeyUtils;
import unnamed.KeyValue;
import unnamed.ListItem;
import unnamed.ListenerRegistry;
import unnamed.PackageItem;
import unnamed.PaketClickListener;
import unnamed.PaketYonetimAction;
import unnamed.RecyclerView;
import unnamed.ScreenTaskCallback;
import unnamed.TaskCallback;
import unnamed.UiActionRunnable;

/**
 * The dispatch board: the packages waiting in the pool (firmalar/&lt;havuz&gt;/havuz) with ready,
 * assign to a courier, platform rejection and delete; the live deliveries (canliTeslimatlar) with
 * delivered, back to the pool, ready and the courier; each courier's packages; and a suggested
 * dispatch that groups the pool's packages by the nearest courier with room, each group sent out
 * at once. Swiping a row does the same as its first two buttons.
 */
public final class PaketYonetimActivity extends BaseActivity {
    /** The firm's couriers as (phone, name); get(package id) is the live delivery of that package. */
    public static final class Couriers extends ArrayList {
        public final Map byPackage = new HashMap();

        /**
         * This overloads rather than replaces ArrayList.get(int): an int argument still returns
         * the element at that index, and only an Object argument such as a package id string
         * reaches byPackage.
         */
        public Object get(Object packageId) {
            return byPackage.get(packageId);
        }
    }

    // The firm, under the names the handlers use; poolFirm (resolvedFirma) is the firm whose pool is shown.
    public String companyId, companyCode, companyKey, firmCode, firmKey, firmaId, poolFirm, resolvedFirma;
    // The pool's path under firmalar/.
    public String companyPath;
    public boolean resolvedFromServer;
    public String userKey, sessionInfo;
    public final LinkedHashMap groups = new LinkedHashMap();
    public final Couriers couriers = new Couriers();
    public final List sideCouriers = new ArrayList();
    // Packages on each courier (firmalar/<firma>/<kuryeler|yanKuryeler>/<tel>/atananPaketler), by phone.
    public final Map assignedPackages = new LinkedHashMap();
    // Couriers in the queue, side couriers, couriers waited on, and packages expanded.
    public Set selectedIds = new LinkedHashSet();
    public Set packageKeys = new LinkedHashSet();
    public Set pendingIds = new LinkedHashSet();
    public Set trackedIds = new LinkedHashSet();
    public final Set expandedIds = new LinkedHashSet();
    public final LinkedHashMap pendingPackages = new LinkedHashMap();
    public String currentFilter = "";
    public Object selection, selectedOrder;
    public int selfCancelMinutes;
    public boolean compact, expanded, busy, loaded, selectionActive, filterActive;
    public int maxPending = 3, maxPendingPackages = 3;
    public ItemList poolAdapter;

    private ItemAdapter packages;
    private TextView summary;
    private LinearLayout courierList, suggestion;
    private final List pool = new ArrayList();
    private final List live = new ArrayList();
    private final Map courierNames = new LinkedHashMap();
    private ActionSpec poolSwipe, liveSwipe;
    private EventListener changes;
    private int suggesting;

    @Override
    public String getScreenTitle() {
        String title = super.getScreenTitle();
        return title != null ? title : "Paketler";
    }

    @Override
    public String getPanelPath() {
        return "/panel/paketler";
    }

    @Override
    public void loadData() {
        String firm = getCompanyId();
        // All the alias fields start as the same firm id; poolFirm and resolvedFirma also start as
        // that firm, whose pool is shown until another is resolved.
        companyId = companyCode = companyKey = firmCode = firmKey = firmaId = firm;
        poolFirm = resolvedFirma = firm;
        companyPath = firm + "/havuz/";
        unnamed.ApiSession session = Auth.instance.currentUser();
        // With no signed-in user, userKey and sessionInfo are null.
        userKey = session != null ? session.uid : null;
        sessionInfo = userKey;
        LinearLayout page = getContainer();
        summary = createLabel("", 14.0f, 0xFF047857, true);
        page.addView(summary);
        // Yenile reloads with the current status filter rather than clearing it.
        page.addView(createRow(createButton("Yenile", null, (Object) (View.OnClickListener) v -> loadPackages(currentFilter)),
                createButton("Dağıtım öner", 0xFF047857, (Object) (View.OnClickListener) v -> suggest()),
                createButton("Geçmiş", null, (Object) (View.OnClickListener) v -> openActivity(TumPaketGecmisiActivity.class, "Paket geçmişi"))));
        suggestion = new LinearLayout(this);
        suggestion.setOrientation(LinearLayout.VERTICAL);
        page.addView(suggestion);
        page.addView(createHeader(0xFF374151, "Havuzdaki paketler"));
        poolAdapter = new ItemList((card, item) -> {
            bindPool((LinearLayout) card, (ListItem) item);
            return null;
        });
        RecyclerView poolList = new RecyclerView(this);
        poolList.setAdapter(poolAdapter);
        page.addView(poolList);
        poolSwipe = new ActionSpec(this, 1, firm);
        poolSwipe.attach(poolList);
        page.addView(createHeader(0xFF374151, "Yoldaki paketler"));
        packages = new ItemAdapter((card, item) -> {
            bindLive((LinearLayout) card, (ListItem) item);
            return null;
        });
        RecyclerView liveList = new RecyclerView(this);
        liveList.setAdapter(packages);
        page.addView(liveList);
        liveSwipe = new ActionSpec(this, 0, summary);
        liveSwipe.attach(liveList);
        LinearLayout header = new LinearLayout(this);
        header.addView(createHeader(0xFF374151, "Kuryeler"), new LinearLayout.LayoutParams(0, -2, 1.0f));
        Button toggle = createButton("Aç / kapat", null, (Object) null);
        toggle.setOnClickListener(new PaketClickListener(this, null, (byte) 2));
        header.addView(toggle);
        page.addView(header);
        courierList = new LinearLayout(this);
        courierList.setOrientation(LinearLayout.VERTICAL);
        page.addView(courierList);
        // A branch shows the pool of the firm it sends its packages to.
        new DataStore(KeyUtils.pathOf("firmalar/" + firm + "/havuzKodu"), null).readOnce(new TaskCallback((Object) firm, (Object) this, (Object) currentFilter, (byte) 17));
    }

    @Override
    protected void onDestroy() {
        // changes stays null when loadPackages never ran, so there is nothing to remove.
        if (changes != null) ListenerRegistry.INSTANCE.remove(changes);
        super.onDestroy();
    }

    public ItemAdapter packageAdapter() {
        return packages;
    }

    public LinearLayout courierContainer() {
        return courierList;
    }

    public void loadList(String filter) {
        loadPackages(filter);
    }

    public void reload(String filter) {
        loadPackages(filter);
    }

    public void refresh(Object filter) {
        // The argument is ignored; the reload keeps currentFilter.
        loadPackages(currentFilter);
    }

    /**
     * Reads the firm (couriers, live deliveries, the package limit) and the pool, then shows them;
     * the first call also starts following the pool and the deliveries, so the board follows them.
     */
    public void loadPackages(String filter) {
        // A null filter is stored as empty, which passes() treats as no status filter.
        currentFilter = filter != null ? filter : "";
        // resolvedFirma wins when set and firmCode is only the fallback; companyPath follows
        // whichever firm is used.
        poolFirm = resolvedFirma != null ? resolvedFirma : firmCode;
        companyPath = poolFirm + "/havuz/";
        busy = true;
        // The listener is created and registered once per screen; later calls reuse it.
        if (changes == null) {
            changes = new EventListener() {
                private boolean first = true;

                @Override
                public void onResult(Assignment snapshot) {
                    // The first result is skipped, so only changes after it reload the board.
                    if (first) first = false;
                    else if (!isFinishing()) loadPackages(currentFilter);
                }

                @Override
                public void handle(ApiError error) {
                }
            };
            // It stays on the pool path of the firm used in the first call; a later change of
            // poolFirm does not move it.
            new DataStore(KeyUtils.pathOf("firmalar/" + poolFirm + "/havuz"), null).addValueListener(changes);
        }
        new DataStore(KeyUtils.pathOf("firmalar/" + firmCode), null).readOnce(new EventListener() {
            @Override
            public void onResult(Assignment firm) {
                // When the pool is the firm's own, its havuz child from the same read is used;
                // otherwise a second read fetches the other firm's pool.
                if (poolFirm.equals(firmCode)) {
                    show(firm, firm.child("havuz"));
                    return;
                }
                new DataStore(KeyUtils.pathOf("firmalar/" + poolFirm + "/havuz"), null).readOnce(new EventListener() {
                    @Override
                    public void onResult(Assignment poolNode) {
                        show(firm, poolNode);
                    }

                    @Override
                    public void handle(ApiError error) {
                        // Either failed read clears busy and puts the error in the summary line,
                        // leaving the lists as they were.
                        busy = false;
                        summary.setText("Paketler okunamadı: " + error.message);
                    }
                });
            }

            @Override
            public void handle(ApiError error) {
                busy = false;
                summary.setText("Paketler okunamadı: " + error.message);
            }
        });
    }

    private void show(Assignment firm, Assignment poolNode) {
        if (isFinishing()) return;
        Integer limit = (Integer) firm.child("maxPaketSayisi").getValue(Integer.class);
        // A missing or non-positive limit falls back to 3: maxPaketSayisi 0 gives 3 and 5 gives 5;
        // both fields get the same value.
        maxPending = maxPendingPackages = limit != null && limit > 0 ? limit : 3;
        // Everything derived from the firm is cleared first, so couriers or packages removed on
        // the server disappear from the board.
        couriers.clear();
        couriers.byPackage.clear();
        sideCouriers.clear();
        courierNames.clear();
        assignedPackages.clear();
        // Couriers and side couriers go into the same lists; a phone present in both nodes is
        // added twice to couriers, and the yanKuryeler pass overwrites its name and assigned
        // packages.
        for (String node : new String[]{"kuryeler", "yanKuryeler"}) {
            for (Assignment courier : firm.child(node).children()) {
                String phone = courier.getKey();
                String name = (String) courier.child("adSoyad").getValue(String.class);
                courierNames.put(phone, name != null ? name : phone);
                couriers.add(new KeyValue(phone, name != null ? name : phone));
                if (node.equals("yanKuryeler")) sideCouriers.add(phone);
                ArrayList onCourier = new ArrayList();
                for (Assignment assigned : courier.child("atananPaketler").children()) {
                    Object fields = assigned.getValue(Map.class);
                    // Children whose value is not a map are ignored.
                    if (fields instanceof Map) onCourier.add(new ListItem(assigned.getKey(), (Map) fields, true));
                }
                assignedPackages.put(phone, onCourier);
            }
        }
        pool.clear();
        for (Assignment record : poolNode.children()) {
            Object fields = record.getValue(Map.class);
            // The pool is the only list filtered by status; records that are not maps are skipped.
            if (fields instanceof Map && passes((Map) fields)) pool.add(new ListItem(record.getKey(), (Map) fields, false));
        }
        live.clear();
        for (Assignment record : firm.child("canliTeslimatlar").children()) {
            Object fields = record.getValue(Map.class);
            // Deliveries marked delivered or cancelled are left out, so byPackage only maps ids of
            // deliveries still under way.
            if (!(fields instanceof Map) || Boolean.TRUE.equals(((Map) fields).get("teslimEdildi")) || Boolean.TRUE.equals(((Map) fields).get("iptalEdildi"))) continue;
            ListItem delivery = new ListItem(record.getKey(), (Map) fields, true);
            live.add(delivery);
            couriers.byPackage.put(delivery.id, delivery);
        }
        poolAdapter.replace(pool);
        packages.replace(live);
        // busy and loaded change only after both lists are filled.
        busy = false;
        loaded = true;
        AccountActivity3.showTotalText(this, firmCode, summary);
        drawCouriers();
    }

    private boolean passes(Map fields) {
        return currentFilter.isEmpty() || currentFilter.equals(fields.get("durum"));
    }

    // The summary line: what the pool and the deliveries hold.
    public String totalText() {
        double total = 0;
        // The total covers only the packages left after the status filter: prices 120.5 and 80
        // give "2 paket havuzda" and a total of 200.5 before formatting.
        for (Object item : pool) total += ((ListItem) item).price;
        return pool.size() + " paket havuzda · " + live.size() + " yolda · havuz toplamı " + formatMoney(total);
    }

    public List poolItems() {
        return pool;
    }

    public List liveItems() {
        return live;
    }

    public String courierName(String phone) {
        // A missing phone reads as no courier; a phone not among the firm's couriers is shown as
        // the phone itself.
        if (phone == null) return "kurye yok";
        Object name = courierNames.get(phone);
        return name != null ? (String) name : phone;
    }

    private TextView line(String text, boolean bold) {
        return createLabel(text, bold ? 14.0f : 13.0f, 0xFF212121, bold);
    }

    private void bindPool(LinearLayout card, ListItem item) {
        card.setPadding(dp(12), dp(8), dp(12), dp(8));
        card.setBackgroundColor("hazir".equals(item.status) ? 0xFFDCFCE7 : 0xFFFFFFFF);
        // The platform part is left out when empty, and the state reads hazır only for the status
        // hazir.
        card.addView(line(item.title + (item.platform.isEmpty() ? "" : " · " + item.platform) + " · " + ("hazir".equals(item.status) ? "hazır" : "bekliyor"), true));
        card.addView(line(item.address.isEmpty() ? "Adres yok" : item.address, false));
        // A package with hiddenId is marked as set aside for that courier, and suggest() leaves it
        // out.
        card.addView(line(formatMoney(item.price) + (item.paymentType.isEmpty() ? "" : " · " + item.paymentType)
                + (item.hiddenId != null ? " · " + courierName(item.hiddenId) + " için ayrıldı" : ""), false));
        ArrayList buttons = new ArrayList();
        buttons.add(createButton("Hazır", null, (Object) (View.OnClickListener) v -> new PaketYonetimAction(this, (byte) 3).apply2(item)));
        buttons.add(createButton("Kurye ata", 0xFF047857, (Object) (View.OnClickListener) v -> new PaketYonetimAction(this, (byte) 2).apply2(item)));
        // Reddet appears only for packages that came from a platform, so the button order is
        // Hazır, Kurye ata, optionally Reddet, then Sil.
        if (!item.platform.isEmpty()) {
            buttons.add(createButton("Reddet", null, (Object) (View.OnClickListener) v -> new PaketYonetimAction(this, (byte) 1).apply2(item)));
        }
        buttons.add(createButton("Sil", 0xFFB91C1C, (Object) (View.OnClickListener) v -> new PaketYonetimAction(this, (byte) 0).apply2(item)));
        card.addView(createRow((View[]) buttons.toArray(new View[0])));
        card.setOnLongClickListener(v -> {
            new android.app.AlertDialog.Builder(this).setTitle(item.title).setItems(new String[]{"Kurye seç (sıradakiler)", "Bilgi"}, (dialog, which) -> {
                if (which == 0) {
                    new ActionClickListener2(this, firmCode, new PackageItem(item.id, item.title), (byte) 23).onClick(dialog, which);
                } else {
                    new ItemDialogAction(this, item, (byte) 4).onClick(v);
                }
            }).show();
            // Returning true consumes the long press, so no normal click follows it.
            return true;
        });
    }

    private void bindLive(LinearLayout card, ListItem item) {
        card.setPadding(dp(12), dp(8), dp(12), dp(8));
        card.setBackgroundColor(item.dispatched ? 0xFFFFF7ED : 0xFFFFFFFF);
        // dispatched takes precedence over received, so a delivery marked both reads yolda.
        String state = item.dispatched ? "yolda" : item.received ? "kuryede" : "kurye bekliyor";
        card.addView(line(item.title + " · " + courierName(item.courierPhone) + " · " + state, true));
        card.addView(line(item.address.isEmpty() ? "Adres yok" : item.address, false));
        TextView total = line(formatMoney(item.price) + (item.paymentType.isEmpty() ? "" : " · " + item.paymentType), false);
        card.addView(total);
        // Teslim edildi runs the right swipe of the live list on this card, so the button and the
        // swipe share one path.
        card.addView(createRow(createButton("Teslim edildi", 0xFF047857, (Object) (View.OnClickListener) v -> swipe(liveSwipe, card, ItemTouchHelper.RIGHT)),
                createButton("Havuza al", null, (Object) (View.OnClickListener) v -> new ActivityCallback2(this, total, (byte) 23).apply2(item))));
        card.addView(createRow(createButton("Hazır", null, new ActionListener(this, item, (byte) 5)),
                createButton("Kurye", null, (Object) (View.OnClickListener) v -> new UiActionRunnable(this, item, item.title, (byte) 5).execute())));
        card.setOnLongClickListener(v -> {
            ArrayList labels = new ArrayList();
            labels.add("Atamayı kaldır");
            labels.add("Son adımı geri al");
            // The third entry exists only when the delivery has a url, so the final else branch is
            // reached only then.
            if (item.url != null) labels.add("Bağlantıyı aç");
            new android.app.AlertDialog.Builder(this).setTitle(item.title).setItems((CharSequence[]) labels.toArray(new String[0]), (dialog, which) -> {
                if (which == 0) {
                    // Removing the courier asks for confirmation first; only Kaldır runs the
                    // removal.
                    new android.app.AlertDialog.Builder(this).setMessage(item.title + " kuryeden alınsın mı?")
                            .setPositiveButton("Kaldır", new ActionClickListener2(this, firmCode, item, (byte) 24)).setNegativeButton("Vazgeç", null).show();
                } else if (which == 1) {
                    undo(item);
                } else {
                    new ActionListener(this, item, (byte) 6).onClick(v);
                }
            }).show();
            return true;
        });
    }

    // The live delivery's last step is undone, unless it was delivered meanwhile (ActivityActionTask 2).
    private void undo(ListItem item) {
        unnamed.Task done = () -> {
            loadPackages(currentFilter);
            return null;
        };
        unnamed.Task failed = () -> {
            showMessage("Geri alınmadı");
            return null;
        };
        // A missing courier phone is passed as an empty string; the done task reloads the board
        // and the failed one shows Geri alınmadı.
        new DataStore(KeyUtils.pathOf("firmalar/" + firmCode + "/canliTeslimatlar/" + item.id), null)
                .readOnce(new unnamed.ActivityActionTask(this, item.id, item.courierPhone != null ? item.courierPhone : "", item.date, failed, done, (byte) 2));
    }

    // The row's own swipe, for its buttons.
    private void swipe(ActionSpec spec, LinearLayout card, int direction) {
        // card must be an item view currently attached to the live RecyclerView, since the view
        // holder is looked up from it.
        ItemHolder holder = (ItemHolder) spec.queue.recyclerView.getChildViewHolder(card);
        spec.swiped(holder, direction);
    }

    // The couriers with the packages on them; a courier's section opens its packages.
    public void drawCouriers() {
        courierList.removeAllViews();
        for (Object value : couriers) {
            KeyValue courier = (KeyValue) value;
            String phone = (String) courier.key;
            List onCourier = (List) assignedPackages.get(phone);
            int count = onCourier != null ? onCourier.size() : 0;
            // Example: a courier with 3 packages and maxPending 3 reads "3/3 paket" in red; the
            // arrow and the package lines follow the single expanded flag for every courier.
            TextView row = createLabel((expanded ? "▼ " : "▶ ") + courier.value + " · " + count + "/" + maxPending + " paket"
                    + (sideCouriers.contains(phone) ? " · yan kurye" : "") + (selectedIds.contains(phone) ? " · sırada" : ""), 14.0f,
                    count >= maxPending ? 0xFFB91C1C : 0xFF212121, true);
            row.setPadding(0, dp(6), 0, dp(6));
            row.setOnClickListener(new PaketClickListener(this, phone, (byte) (compact ? 1 : 0)));
            courierList.addView(row);
            if (expanded && onCourier != null) {
                for (Object item : onCourier) {
                    ListItem assigned = (ListItem) item;
                    courierList.addView(createLabel("   • " + assigned.title + " · " + assigned.address, 13.0f, 0xFF374151, false));
                }
            }
        }
        if (couriers.isEmpty()) courierList.addView(createNote(0xFF888888, "Firmada kurye yok."));
    }

    /**
     * A suggested dispatch: each waiting pool package goes to the nearest courier on shift with
     * room, found from its address; packages without one are grouped by the reason.
     */
    private void suggest() {
        groups.clear();
        suggestion.removeAllViews();
        ArrayList waiting = new ArrayList();
        for (Object item : pool) {
            // Packages already set aside for a courier are not offered again.
            if (((ListItem) item).hiddenId == null) waiting.add(item);
        }
        if (waiting.isEmpty()) {
            suggestion.addView(createNote(0xFF888888, "Dağıtılacak paket yok."));
            return;
        }
        suggestion.addView(createNote(0xFF6B7280, "Adresler bulunuyor…"));
        // The counter is set before any thread starts, so one early answer cannot bring it to zero
        // while others are still pending.
        suggesting = waiting.size();
        for (Object item : waiting) {
            ListItem pkg = (ListItem) item;
            Chooser chooser = new Chooser(this, pkg);
            // Each package gets its own thread and its own Chooser.
            new Thread(new DispatchTask(pkg.address, new ActionHandler3(chooser, this, firmCode, (byte) 3), (byte) 23)).start();
        }
    }

    // A package's courier was chosen (or not); once all are, the groups are shown.
    public void chosen(ListItem item, String phone, String reason) {
        // Packages with a courier are grouped by phone and the rest by reason: no phone and an
        // empty reason give atanamayan, while a reason r gives atanamayan_r.
        String key = phone != null ? phone : reason == null || reason.isEmpty() ? "atanamayan" : "atanamayan_" + reason;
        List members = (List) groups.get(key);
        if (members == null) {
            members = new ArrayList();
            groups.put(key, members);
        }
        // A repeated answer for the same package is not added twice, but it still counts
        // suggesting down.
        if (!members.contains(item)) members.add(item);
        // The test is <= 0, so any answer arriving after the count reaches zero redraws the groups
        // again.
        if (--suggesting <= 0) showGroups();
    }

    public void showGroups() {
        suggestion.removeAllViews();
        AddressHelper.resolve(this, firmCode, new ScreenTaskCallback(this, firmCode, groups, suggestion, (byte) 9));
    }
}
