package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dispatch board's writes: where a courier's packages are kept, the conditions a package write
 * needs, and the guarded write itself (kosullu_yaz): all paths or none, and when a condition fails
 * its message is shown and the board read again.
 */
public final class PackageActions {
    private PackageActions() {
    }

    // The node a courier is under: the firm's side couriers or its own.
    public static String courierNode(PaketYonetimActivity activity, String phone) {
        return activity.sideCouriers.contains(phone) ? "yanKuryeler" : "kuryeler";
    }

    public static String displayName(PaketYonetimActivity activity, String phone) {
        return courierNode(activity, phone);
    }

    public static String nameFor(PaketYonetimActivity activity, String phone) {
        return courierNode(activity, phone);
    }

    // A package's key in the firm's history (paketGecmisi): its receipt number, else its id.
    public static String historyKey(PaketYonetimActivity activity, String receiptNo, String id) {
        return receiptNo != null && receiptNo.length() > 0 ? receiptNo : id;
    }

    // The package's live delivery must not have been taken by a courier already.
    public static LabeledEntries assignmentCheck(PaketYonetimActivity activity, String firm, String packageId, String phone) {
        return new LabeledEntries("firmalar/" + firm + "/canliTeslimatlar/" + packageId + "/teslimAlindi", "icindeDegil", ListFactory.listOf(new Object[]{Boolean.TRUE}));
    }

    public static PathCondition courierCondition(PaketYonetimActivity activity, String firm, String packageId, String phone) {
        LabeledEntries check = assignmentCheck(activity, firm, packageId, phone);
        return new PathCondition(check.title, check.subtitle, check.entries);
    }

    // The package must still be open: not closed in the history as delivered or cancelled.
    public static List openChecks(PaketYonetimActivity activity, String firm, String packageId, String receiptNo) {
        ArrayList checks = new ArrayList();
        checks.add(new LabeledEntries("firmalar/" + activity.firmKey + "/paketGecmisi/" + historyKey(activity, receiptNo, packageId) + "/durum", "icindeDegil",
                ListFactory.listOf(new Object[]{"teslimEdildi", "iptalEdildi"})));
        return checks;
    }

    // Where a courier's closed packages are noted: the courier's app reads them there (OrderEventHandler 1).
    public static String closedPath(PaketYonetimActivity activity, String firm, String phone, String packageId) {
        return "firmalar/" + firm + "/" + courierNode(activity, phone) + "/" + phone + "/iptalEdilenPaketler/" + packageId;
    }

    /** The guarded write: the updates go together when every check holds, then onDone runs. */
    public static void commitUpdates(PaketYonetimActivity activity, List checks, Map updates, String refused, Task onDone) {
        ArrayList entries = new ArrayList();
        for (Object check : checks) entries.add(check instanceof PathCondition ? ((PathCondition) check).entry() : check);
        DoneCallback done = onDone::execute;
        ApiRequest request = JsonRequests.sendJsonRequest(new DbReference(EmptyList.INSTANCE, null), entries, updates);
        request.onSuccess(MainExecutor.INSTANCE, result -> new ActionHandler3(done, activity, refused, (byte) 4).apply2(result));
        request.onFailure(error -> activity.runOnUiThread(() ->
                Toast.makeText(activity, "Kaydedilemedi: " + ErrorMessages.describe(error), Toast.LENGTH_LONG).show()));
    }

    public static void runGuarded(PaketYonetimActivity activity, List checks, Map updates, String refused, Task onDone) {
        commitUpdates(activity, checks, updates, refused, onDone);
    }

    // A package's node: the firm's node of that kind (havuz, canliTeslimatlar ...) and the package.
    public static String packageRef(PaketYonetimActivity activity, String firm, String packageId, String node) {
        return "firmalar/" + firm + "/" + node + "/" + packageId;
    }

    // Changes under a package's node, made only while the node is there.
    public static void runTransaction(PaketYonetimActivity activity, String ref, Map changes, String refused, y50 onDone) {
        LinkedHashMap updates = new LinkedHashMap();
        for (Object e : changes.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            updates.put(ref + "/" + entry.getKey(), entry.getValue());
        }
        ArrayList checks = new ArrayList();
        checks.add(new LabeledEntries(ref, "var", null));
        commitUpdates(activity, checks, updates, refused, onDone);
    }

    // Picks a courier for the package; the choice goes to the callback.
    public static void assign(PaketYonetimActivity activity, String packageId, ActionFunction onChosen) {
        PackageDialogs.show(activity, activity.firmCode, onChosen);
    }

    /**
     * Tells a courier (firmalar/&lt;firma&gt;/&lt;node&gt;/&lt;tel&gt;) that a package of theirs is ready,
     * through the message their app shows.
     */
    public static void notifyReady(PathReference root, String firm, String node, String phone) {
        if (phone == null || phone.isEmpty()) return;
        LinkedHashMap updates = new LinkedHashMap();
        updates.put("firmalar/" + firm + "/" + node + "/" + phone + "/mesaj", MapFactory.mapOf(new KeyValue("metin", "Paketiniz hazır"),
                new KeyValue("aktif", Boolean.TRUE), new KeyValue("zaman", System.currentTimeMillis())));
        root.update(updates);
    }

    // A ready package: its live delivery is marked ready too, and the courier's app hears of the
    // new status (durumuDegisenPaketler, OrderEventHandler 2). The courier's inbox (atananPaketler)
    // is left alone: the app takes each entry in it as a new package and removes it.
    public static Map readyUpdates(PaketYonetimActivity activity, String firm, String phone, String packageId) {
        LinkedHashMap updates = new LinkedHashMap();
        if (phone != null) {
            String courier = "firmalar/" + firm + "/" + courierNode(activity, phone) + "/" + phone;
            updates.put(courier + "/durumuDegisenPaketler/" + packageId, MapFactory.mapOf(new KeyValue("durum", "hazir")));
        }
        updates.put("firmalar/" + firm + "/canliTeslimatlar/" + packageId + "/hazir", Boolean.TRUE);
        return updates;
    }
}
