/*
 * One object plays one of several callback roles, picked by the mode byte and by which constructor
 * filled which fields. Each constructor sets only the fields of its own role and leaves the rest
 * null, so a mode works only when it comes in through its matching constructor. execute serves the
 * phone-check host (mode 3). onSuccess and onFailure serve the job-ad filter save (8) and the
 * company device screen (0, 1, 6). a serves the manager panel screens through owner and since.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.SirketCihaziActivity;

import com.ixnolia.yonetici.AraclarActivity;
import com.ixnolia.yonetici.AyarlarActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ActivityCallback implements j60, SuccessCallback, FailureConsumer, Task {
    /**
     * Read by every callback method, but the same number means different things in each: 0 is a
     * device status read in onSuccess and a tools-screen result in a.
     */
    public final byte mode;
    public final BaseActivity owner;
    /**
     * Used only by a, and its meaning depends on the mode: the item passed to onItemResult (0),
     * the lower time bound for listed operations (1), the text put into the cancel notice (2), and
     * the orderGroups key removed by the default branch.
     */
    public final long since;

    public ActivityCallback(BaseActivity owner, long since, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.since = since;
    }

    // A panel screen's step went through: settings (15 cash taken from a courier, 25 dispatch
    // settings saved) and the assistant (11 a suggestion noted, 12 a suggestion approved).
    public ActivityCallback(BaseActivity owner, byte mode) {
        // since is 0 here, and none of the modes listed above read it.
        this(owner, 0L, mode);
    }

    // 3: the first-run check of a manager's phone passed, so the business panel opens.
    public android.app.Activity host;

    /**
     * owner stays null, so this object is only usable for execute; a would fail on any mode that
     * reads owner.
     */
    public ActivityCallback(android.app.Activity activity, byte mode) {
        this.mode = mode;
        this.owner = null;
        this.since = 0L;
        this.host = activity;
    }

    @Override
    public final Object execute() {
        // Only mode 3 acts; any other mode falls through and just returns the unit value.
        switch (this.mode) {
            case 3:
                // A screen that is already closing is left alone, so the switch to the business
                // panel never starts from a dying activity.
                if (this.host != null && !this.host.isFinishing()) {
                    RoleNavigator.switchToEmployer(this.host);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }

    // The company device's status read (0) and its failure (1), and a failed shift step (6).
    public SirketCihaziActivity device;

    /**
     * Only device is set, so onSuccess and onFailure must run with modes 0, 1 or 6 for this
     * constructor.
     */
    public ActivityCallback(SirketCihaziActivity device, byte mode) {
        this.mode = mode;
        this.owner = null;
        this.since = 0L;
        this.device = device;
    }

    // A new job-ad notification filter (8): the job-ad screen, the node of the saved filters, the
    // filter and the status line under the drawer's button.
    public IlanlarActivity ilanlar;
    public PathReference filtersNode;
    public Map filter;
    public TextView statusView;

    public ActivityCallback(IlanlarActivity activity, PathReference filtersNode, Map filter, TextView statusView, byte mode) {
        this.mode = mode;
        this.owner = null;
        this.since = 0L;
        this.ilanlar = activity;
        this.filtersNode = filtersNode;
        this.filter = filter;
        this.statusView = statusView;
    }

    @Override
    public final void onSuccess(Object result) {
        // This is null for objects made by the job-ad constructor; case 8 returns before device is
        // ever read.
        SirketCihaziActivity device = this.device;
        switch (this.mode) {
            case 8: {
                // The saved filters were read: the new one joins them. A node that is itself one
                // filter (saved before there could be several) becomes the first child.
                Snapshot saved = (Snapshot) result;
                // The new filter's key is made up front because both branches need it, either as
                // the child name or as the second entry of the rebuilt map.
                String key = KeyUtils.pushKey();
                Task2 write;
                // For example, a node holding {kaydetmeZamani: …, …} is replaced whole by {k1: old
                // filter, k2: new filter}. A node already keyed by filters only gets the new child
                // written, and its siblings stay untouched.
                if (saved.isObject() && saved.has("kaydetmeZamani")) {
                    // The LinkedHashMap keeps the old filter ahead of the new one in the written
                    // value.
                    LinkedHashMap both = new LinkedHashMap();
                    both.put(KeyUtils.pushKey(), saved.value);
                    both.put(key, this.filter);
                    write = this.filtersNode.setValue(both);
                } else {
                    write = this.filtersNode.child(key).setValue(this.filter);
                }
                // A success is passed on to ActivityCallback3 (mode 28) with the screen and the
                // status line. A failure comes back to this object's onFailure, whose mode-8
                // branch shows the toast.
                ActivityCallback3 done = new ActivityCallback3(this.ilanlar, this.statusView, (byte) 28);
                write.addOnSuccessListener(MainExecutor.INSTANCE, written -> done.apply2(written));
                write.addOnFailureListener(MainExecutor.INSTANCE, this);
                return;
            }

            case 0: {
                // A result that is not a Map leaves the stored status and the screen as they were.
                if (device.isFinishing() || !(result instanceof Map)) {
                    return;
                }
                Map status = (Map) result;
                // The old status is captured before it is overwritten, because the redraw test
                // below compares old with new.
                Map previous = device.deviceStatus;
                device.deviceStatus = status;
                // A web panel already showing is kept while the same person works on the
                // device; anything else is drawn again from the new status.
                if (previous == null || device.webView == null || !gg0.a(previous.get("sonKullanici"), status.get("sonKullanici"))
                        || !gg0.a(previous.get("aktif"), status.get("aktif")) || !gg0.a(previous.get("tur"), status.get("tur"))) {
                    device.renderDevice();
                }
                return;
            }
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Mode 8 has to be handled first, because this.device is null for objects from the job-ad
        // constructor.
        if (this.mode == 8) {
            ToastUtil.show(this.ilanlar, "Bildirim kaydedilemedi: ".concat(ErrorMessages.describe(exception)), 1);
            return;
        }
        SirketCihaziActivity device = this.device;

        if (device.isFinishing()) {
            return;
        }
        // The error text is worked out once and shared by both branches below.
        String message = ErrorMessages.describe(exception);
        switch (this.mode) {
            case 1:
                // A null status means no read has ever succeeded. The root is rebuilt as a card,
                // so the user sees a reason instead of a blank screen; later failures only show a
                // toast over the existing view.
                if (device.deviceStatus == null) {
                    // Nothing shown yet: say why, with a retry and the way to unlink.
                    device.kok.removeAllViews();
                    LinearLayout card = device.createCard();
                    card.addView(device.createTitle("Şirket cihazı"));
                    card.addView(device.createNoteText(message));
                    card.addView(device.createButton("Yenile", false, new OkClickListener(device, (byte) 5)));
                    card.addView(device.createUnlinkButton());
                } else {
                    Toast.makeText(device, message, Toast.LENGTH_LONG).show();
                }
                return;
            case 6:
                Toast.makeText(device, "Yapılamadı: ".concat(message), Toast.LENGTH_LONG).show();
                return;
        }
    }

    /**
     * Serves the panel screens that share a BaseActivity owner. Each case casts owner to its own
     * screen class, so a mode must be paired with the matching activity or a ClassCastException
     * follows.
     */
    @Override
    public final Object a(Object obj) {
        long since = this.since;
        BaseActivity owner = this.owner;
        byte mode = this.mode;
        Object unit = sz0.f;
        switch (mode) {
            case 0: {
                AraclarActivity araclarActivity = (AraclarActivity) owner;
                int screenId = AraclarActivity.SCREEN_ID;
                // The item result is recorded before the list is refreshed, so the refreshed list
                // already includes it.
                araclarActivity.onItemResult(since);
                araclarActivity.refreshList();
                return unit;
            }
            case 1: {
                AsistanActivity asistanActivity = (AsistanActivity) owner;
                int screenId = AsistanActivity.SCREEN_ID;
                Map map;
                // Anything other than a Map, null included, skips the dialog entirely and only
                // returns the unit value.
                if (obj instanceof Map) {
                    map = (Map) obj;
                } else {
                    map = null;
                }
                if (map != null) {
                    // The report is stored on the screen before the dialog is built, whether or
                    // not any operation passes the filter.
                    asistanActivity.report = map;
                    ArrayList operations = BaseActivity.toList(map.get("islemler"));
                    ArrayList recent = new ArrayList<>();
                    int count = operations.size();
                    int index = 0;
                    // Keep the operations done since the given time, except the start entry
                    while (index < count) {
                        Object item = operations.get(index);
                        index++;
                        Map operation = (Map) item;
                        // Each entry of islemler must be a Map or the cast above throws. With
                        // since = 1000 and entries timed 900, 1000 and 1500, only the last two are
                        // kept, provided they are not the start entry.
                        if (BaseActivity.toLong(operation.get("zaman")) >= since
                                && !gg0.a(operation.get(""), "basladi")) {
                            recent.add(item);
                        }
                    }
                    LinearLayout layout = new LinearLayout(asistanActivity);
                    layout.setOrientation(1);
                    layout.setPadding(48, 16, 48, 16);
                    String summary = FormHelpers.addViewAndRead(layout,
                            BaseActivity.createText(asistanActivity,
                            BaseActivity.formatTime(since).concat(""), 13.0F, -9342598, false, 8),
                            map, "");
                    // The highlighted card appears only when addViewAndRead gives back non-null
                    // text.
                    if (summary != null) {
                        ViewGroup card = BaseActivity.createCard(asistanActivity, -1245707, 2);
                        card.addView(BaseActivity.createText(asistanActivity, summary, 14.0F, 0, false, 12));
                        layout.addView(card);
                    }
                    // No recent operations means a single reassuring line replaces both the
                    // grouped summary and the per-operation rows.
                    if (recent.isEmpty()) {
                        layout.addView(BaseActivity.createText(asistanActivity,
                                "Bu arada bir i\u015flem yapmad\u0131; her \u015fey yolundayd\u0131.", 14.0F, 0,
                                false, 12));
                    } else {
                        layout.addView(BaseActivity.createText(asistanActivity,
                                zn.B(((LinkedHashMap) x53.a(new OperationGrouping(recent))).entrySet(), "",
                                new ActivityLambda(asistanActivity, (byte) 9), 30), 13.0F, 0, true, 4));
                        for (Map operation : (List<Map>) zn.O(30, recent)) {
                            TextView row = BaseActivity.createText(asistanActivity,
                                    new StringBuilder(BaseActivity.formatTime(operation.get("zaman")))
                                    .append("").append(operation.get("aciklama")).toString(), 13.0F, 0, false,
                                    12);
                            row.setPadding(0, 6, 0, 6);
                            layout.addView(row);
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(asistanActivity)
                            .setTitle("Siz yokken yapay zek\u00e2");
                    ScrollView scrollView = new ScrollView(asistanActivity);
                    scrollView.addView(layout);
                    AlertDialog.Builder dialog = builder.setView(scrollView);
                    // When the report's acik value passes the gg0.a check against true, the dialog
                    // offers three choices: DialogActionListener modes 1 and 2, and a plain
                    // dismiss. Otherwise a note is appended to the content and only one dismiss
                    // button is shown.
                    if (gg0.a(map.get("acik"), Boolean.TRUE)) {
                        dialog.setPositiveButton("Kapat, ben devral\u0131yorum",
                                new DialogActionListener(asistanActivity, (byte) 1));
                        dialog.setNeutralButton("Yar\u0131 kontrole ge\u00e7",
                                new DialogActionListener(asistanActivity, (byte) 2));
                        dialog.setNegativeButton("Tam kontrolde devam", null);
                    } else {
                        layout.addView(asistanActivity.createNote(-7829368,
                                "Otomatik mod s\u00fcresi doldu ya da kapat\u0131ld\u0131."));
                        dialog.setPositiveButton("Tamam", null);
                    }
                    dialog.show();
                }
                return unit;
            }
            case 15:
                // Each of these short modes does nothing if the screen is closing. Otherwise the
                // message is shown first and then the screen's data is reloaded where needed.
                if (!owner.isFinishing()) {
                    owner.showMessage("Nakit teslim alındı.");
                    ((AyarlarActivity) owner).reload();
                }
                return unit;
            case 25:
                if (!owner.isFinishing()) {
                    owner.showMessage("Dağıtım ayarları kaydedildi.");
                }
                return unit;
            case 11:
                if (!owner.isFinishing()) {
                    owner.showMessage("Öneri onaylandı; dış site bağlanınca uygulanır.");
                    ((AsistanActivity) owner).refreshSuggestions();
                }
                return unit;
            case 12:
                if (!owner.isFinishing()) {
                    owner.showMessage("Öneri onaylandı.");
                    ((AsistanActivity) owner).refreshSuggestions();
                }
                return unit;
            // Here since is not a time: it is concatenated into the notice text. Clearing pending
            // and calling render is what makes the notice visible and drops the pending state.
            case 2: {
                OzetActivity ozetActivity = (OzetActivity) owner;
                Map sharedState = OzetActivity.SHARED_STATE;
                String message = "" + since + " iptal edildi; stok geri girdi.";
                Boolean success = Boolean.FALSE;
                ozetActivity.notice = new c51(message, success);
                ozetActivity.pending = null;
                ozetActivity.render();
                return unit;
            }
            // Every mode not listed above lands here, so the owner must be a WhatsAppActivity and
            // obj a Map.
            default: {
                WhatsAppActivity whatsAppActivity = (WhatsAppActivity) owner;
                Map result = (Map) obj;
                int defaultMode = WhatsAppActivity.DEFAULT_MODE;
                if (!whatsAppActivity.isFinishing()) {
                    Object error = result.get("hata");
                    if (error != null) {
                        // One specific assistant error text is swapped for a message that tells
                        // the user to pick products by hand; any other error is shown unchanged.
                        if (error.equals("Asistana ulaşılamadı, tekrar deneyin.")) {
                            error = "Yapay zekâya ulaşılamadı; ürünleri elle seçin.";
                        }
                        Toast.makeText(whatsAppActivity, error.toString(), 1).show();
                    }
                    // The order group keyed by since is removed and the lists reloaded whether or
                    // not there was an error.
                    whatsAppActivity.orderGroups.remove(Long.valueOf(since));
                    whatsAppActivity.loadAllLists();
                }
                return unit;
            }
        }
    }
}
