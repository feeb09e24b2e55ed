/*
 * Serves as one callback object for several screens: the mode byte picks what each entry point
 * does, and database plus the five Object slots hold that mode's arguments, placed by the matching
 * constructor. handle runs after a failed read, onResult on a read snapshot, and execute, through
 * screenStep, on the package list screen's queue. Mode 0 writes a map under a company, 1 loads
 * payroll settings and then the courier's shift history, 2 updates or looks up a package's state,
 * 3 reopens a package record, 4 routes by role, and other modes collect and render summary
 * entries.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.yonetici.KuryeGecmisHakedisActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ActivityActionTask implements ResultListener2, QueueWorker {
    // Set when the step belongs to the package list screen (see screenStep).
    public PaketlerimActivity screen;
    /**
     * Selects the branch in handle, onResult and screenStep. A slot holding the wrong type for its
     * mode fails with a ClassCastException at its cast, so the slot layout must match the
     * constructor used.
     */
    public final byte mode;
    public final Object database;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;

    public ActivityActionTask(Object database, String firstArg, Serializable secondArg,
                              Object thirdArg, Object fourthArg, Object fifthArg,
                              byte mode) {
        this.mode = mode;
        this.database = database;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    private void noop(ApiError error) { }

    @Override
    public final void handle(ApiError error) {
        // On a failed read, mode 0 still writes, using the code passed in firstArg. Mode 1 does
        // nothing. Mode 3 opens the package record as stored, without a refreshed status. Mode 4
        // shows the courier's packages as if the role were kurye. Other modes render the summary
        // without adding an entry for this key.
        switch (this.mode) {
            case 0:
                fetchCompany((String) this.firstArg);
                break;
            case 1:
                break;
            case 2:
                Toast.makeText((PaketYonetimActivity) this.database,
                        "Paket durumu okunamadı: ".concat(ErrorMessages.describe(error)), 1).show();
                break;
            case 3: {
                PaketYonetimActivity activity = (PaketYonetimActivity) this.secondArg;
                String fromDurumu = (String) this.firstArg;
                PackageRecordActions.open((ItemRecord) this.database, activity, fromDurumu,
                        (String) this.thirdArg, (String) this.fourthArg, (String) this.fifthArg);
                break;
            }
            case 4: {
                PaketlerimActivity activity = (PaketlerimActivity) this.secondArg;
                String first = (String) this.firstArg;
                String third = (String) this.thirdArg;
                String fourth = (String) this.fourthArg;
                activity.showCourierPackages(first, third, fourth);
                break;
            }
            default:
                SummaryLoader.render((Counter) this.secondArg, (List) this.thirdArg, (SummaryTarget) this.fourthArg,
                        (List) this.fifthArg, (LinkedHashMap) this.database);
                break;
        }
    }

    @Override
    public final void onResult(Assignment snapshot) {
        switch (this.mode) {
            case 0:
                String maybeVal = (String) snapshot.getValue(String.class);
                // A stored string replaces the code passed in. For example, a snapshot holding F12
                // writes under firmalar then F12, while a missing value falls back to the firstArg
                // code.
                fetchCompany(maybeVal != null ? maybeVal : (String) this.firstArg);
                break;
            case 1: {
                // In mode 1, database is the root reference and firstArg the activity. secondArg
                // gets the status text set below, and the other three TextViews go on to
                // HakedisSummaryCallback.
                DataStore kuryeRef = (DataStore) this.database;
                KuryeGecmisHakedisActivity activity = (KuryeGecmisHakedisActivity) this.firstArg;
                TextView secondArg = (TextView) this.secondArg;
                TextView thirdArg = (TextView) this.thirdArg;
                TextView fourthArg = (TextView) this.fourthArg;
                TextView fifthArg = (TextView) this.fifthArg;

                Intent intent = activity.getIntent();
                // A missing extra counts as true, so the main-courier path is taken unless the
                // intent says otherwise.
                boolean anaKurye = intent.getBooleanExtra("", true);

                String suffix = null;
                // This setting is read only in the main-courier case; otherwise suffix stays null.
                if (anaKurye) {
                    Assignment suffixSnap = snapshot.child("");
                    suffix = (String) suffixSnap.getValue(String.class);
                }
                Assignment rateSnap = snapshot.child("saatlikUcret");
                Double maybeRate = (Double) rateSnap.getValue(double.class);
                // Each missing setting gets a default: hourly rate 0.0, per-package rate 0.0,
                // reset day 1, iptalDahil false and maas 0.0. An empty settings node therefore
                // still reaches the summary callback.
                double saatlikUcret = maybeRate != null ? maybeRate.doubleValue() : 0.0d;

                Assignment paketSnap = snapshot.child("paketBasiUcret");
                Double maybePaket = (Double) paketSnap.getValue(double.class);
                double paketBasiUcret = maybePaket != null ? maybePaket.doubleValue() : 0.0d;

                Assignment sifirlamaSnap = snapshot.child("sifirlamaGunu");
                Integer maybeSifirlama = (Integer) sifirlamaSnap.getValue(int.class);
                int sifirlamaGunu = maybeSifirlama != null ? maybeSifirlama.intValue() : 1;

                Assignment iptalSnap = snapshot.child("iptalDahil");
                Boolean maybeIptal = (Boolean) iptalSnap.getValue(boolean.class);
                boolean iptalDahil = maybeIptal != null ? maybeIptal.booleanValue() : false;

                Assignment maasSnap = snapshot.child("maas");
                Double maybeMaas = (Double) maasSnap.getValue(double.class);
                double maas = maybeMaas != null ? maybeMaas.doubleValue() : 0.0d;

                // The not-configured message appears only for a main courier whose setting is
                // missing. A side courier, whose suffix is never read, gets empty text here.
                boolean noSuffix = suffix == null && anaKurye;
                secondArg.setText(noSuffix ? "Hakediş düzeni henüz ayarlanmadı." : "");

                // The same extra, again defaulting to true, picks the list: true reads under
                // kuryeler, false under yanKuryeler.
                String courier = activity.getIntent().getBooleanExtra("", true) ? "kuryeler" : "yanKuryeler";
                DataStore firms = kuryeRef.child("firmalar");
                String companyCode = activity.firmaKodu;
                // A null company code ends here with an exception, so no read starts with a null
                // path segment. throw null makes sure the branch cannot go on even if the check
                // returns.
                if (companyCode == null) { Checks.throwUninitialized(""); throw null; }
                DataStore couriers = firms.child(companyCode).child(courier);
                String tel = activity.kuryeTel;
                if (tel == null) { Checks.throwUninitialized("kuryeTel"); throw null; }
                // Reads the courier's mesaiGecmisi once, under firmalar, then the company code,
                // then the chosen list, then the phone number. Every parsed setting, the suffix
                // and the remaining three TextViews go to HakedisSummaryCallback.
                couriers.child(tel).child("mesaiGecmisi").readOnce(
                        new HakedisSummaryCallback(kuryeRef, activity, iptalDahil, suffix,
                                saatlikUcret, paketBasiUcret, sifirlamaGunu, maas,
                                thirdArg, fourthArg, fifthArg));
                break;
            }
            case 2: {
                // In mode 2, database is the management activity, and firstArg, secondArg and
                // thirdArg are the package id, uid and date. fourthArg holds the error callback
                // and fifthArg the success callback.
                Task callback = (Task) this.fifthArg;
                Task errCallback = (Task) this.fourthArg;
                Assignment yolaCiktiSnap = snapshot.child("yolaCikti");
                Boolean maybeYolaCikti = (Boolean) yolaCiktiSnap.getValue(boolean.class);
                boolean yolaCikti = maybeYolaCikti != null ? maybeYolaCikti.booleanValue() : false;

                Assignment teslimAlSnap = snapshot.child("teslimAlindi");
                Boolean maybeTeslimAl = (Boolean) teslimAlSnap.getValue(boolean.class);
                boolean teslimAlindi = maybeTeslimAl != null ? maybeTeslimAl.booleanValue() : false;

                Assignment teslimEdildiSnap = snapshot.child("teslimEdildi");
                Boolean maybeTeslimEdildi = (Boolean) teslimEdildiSnap.getValue(boolean.class);
                boolean teslimEdildi = maybeTeslimEdildi != null ? maybeTeslimEdildi.booleanValue() : false;

                // A stored package that is not yet delivered has its state updated from the
                // yolaCikti and teslimAlindi flags, each false when absent. A missing node, or one
                // with teslimEdildi true, goes to the history lookup instead, even though in the
                // second case the node exists.
                if (snapshot.exists() && !teslimEdildi)
                    PackageStateActions.update((PaketYonetimActivity) this.database, (String) this.firstArg,
                            (String) this.secondArg, (String) this.thirdArg, yolaCikti, teslimAlindi,
                            errCallback, callback);
                else {
                    PaketYonetimActivity activity = (PaketYonetimActivity) this.database;
                    String paketId = (String) this.firstArg;
                    String uid = (String) this.secondArg;
                    String tarih = (String) this.thirdArg;
                    activity.getClass();
                    paketId.getClass();
                    uid.getClass();
                    tarih.getClass();
                    // A new root reference is made here because the database slot holds the
                    // activity in this mode.
                    DataStore root = new DataStore(ky.c, null);
                    // The history entry sits under firmalar, the activity's companyCode and
                    // paketGecmisi, at the key PackageActions.historyKey derives from the date and
                    // uid. PackageHistoryListener receives both callbacks.
                    root.child("firmalar").child(activity.companyCode).child("paketGecmisi")
                            .child(PackageActions.historyKey(activity, tarih, uid))
                            .readOnce(new PackageHistoryListener(root, paketId, uid, activity, tarih,
                                    errCallback, callback));
                }
                break;
            }
            case 3: {
                // Rebuilds the package record with every field copied except status. Status
                // becomes the freshly read durum or, when none is stored, the old status.
                ItemRecord pkg = (ItemRecord) this.database;
                Assignment durumSnap = snapshot.child("durum");
                String maybeDurum = (String) durumSnap.getValue(String.class);
                String updatedDurum = maybeDurum != null ? maybeDurum : pkg.status;
                PaketYonetimActivity activity = (PaketYonetimActivity) this.secondArg;
                String fromDurumu = (String) this.firstArg;
                String id = pkg.id, companyId = pkg.companyId, customerName = pkg.customerName,
                        customerPhone = pkg.customerPhone, address = pkg.address, createdBy = pkg.createdBy;
                Long createdAt = pkg.createdAt, deliveredAt = pkg.deliveredAt;
                String courierPhone = pkg.courierPhone, courierName = pkg.courierName, paymentType = pkg.paymentType;
                double price = pkg.price;
                String note = pkg.note, pickedUpBy = pkg.pickedUpBy, cancelReason = pkg.cancelReason,
                        district = pkg.district;
                Long assignedAt = pkg.assignedAt;
                String date = pkg.date;
                // A null in any of these fields throws before the record is built; the Long fields
                // and the other strings pass through as they are.
                id.getClass(); companyId.getClass(); customerName.getClass(); customerPhone.getClass();
                address.getClass(); createdBy.getClass(); courierPhone.getClass(); courierName.getClass();
                paymentType.getClass(); note.getClass();
                updatedDurum.getClass(); date.getClass();
                PackageRecordActions.open(new ItemRecord(id, companyId, customerName, customerPhone, address,
                                createdBy, createdAt, deliveredAt, courierPhone, courierName, paymentType, price,
                                note, updatedDurum, pickedUpBy, cancelReason, district, assignedAt, date),
                        activity, fromDurumu, (String) this.thirdArg, (String) this.fourthArg, (String) this.fifthArg);
                break;
            }
            case 4: {
                String fourth = (String) this.fourthArg;
                String third = (String) this.thirdArg;
                String first = (String) this.firstArg;
                PaketlerimActivity activity = (PaketlerimActivity) this.secondArg;
                String role = (String) snapshot.getValue(String.class);
                // A missing role counts as yonetici. Only an exact kurye shows the courier's
                // packages at once; any other role reads sira under the fifthArg key in firmalar
                // and continues in CourierTaskCallback with mode 9.
                if (role == null) role = "yonetici";
                if (role.equals("kurye")) activity.showCourierPackages(first, third, fourth);
                else ((DataStore) this.database).child("firmalar").child((String) this.fifthArg).child("sira")
                            .readOnce(new CourierTaskCallback(third, activity, first, (Object) fourth, (byte) 9));
                break;
            }
            default:
                // In the default modes, database is the map of collected entries, firstArg is this
                // entry's key, and the other slots are the render inputs.
                LinkedHashMap targetMap = (LinkedHashMap) this.database;
                String key = (String) this.firstArg;
                Counter counter = (Counter) this.secondArg;
                List firstList = (List) this.thirdArg;
                SummaryTarget target = (SummaryTarget) this.fourthArg;
                List secondList = (List) this.fifthArg;
                // Putting under an existing key replaces that entry but keeps its place in the
                // LinkedHashMap's insertion order. render then sees every entry collected so far.
                targetMap.put(key, SummaryLoader.readEntry(snapshot));
                SummaryLoader.render(counter, firstList, target, secondList, targetMap);
                break;
        }
    }

    public ActivityActionTask(PaketlerimActivity screen, byte mode) {
        this(null, null, null, null, null, null, mode);
        this.screen = screen;
    }

    @Override
    public final Object execute() {
        return screenStep();
    }

    /**
     * The package list screen's steps: 0 a listing photo was sent, 1 the courier's listings
     * changed (cancelled listing packages leave the list), 2 the package queue changed, 3 a listing
     * photo was taken, 4 the screen's state preferences.
     */
    private Object screenStep() {
        PaketlerimActivity activity = this.screen;
        switch (this.mode) {
            case 1:
                // Mode 1 runs the cleanup on a new background thread, while mode 2 posts a cleanup
                // task with its own mode byte to the UI thread.
                new Thread(new ListingCleanupTask(activity, (byte) 1)).start();
                break;
            case 2:
                activity.runOnUiThread(new ListingCleanupTask(activity, (byte) 0));
                break;
            case 4:
                // Mode 4 returns the preferences object itself instead of the unit value; 0 is
                // Context.MODE_PRIVATE.
                return activity.getSharedPreferences("kurye_gecici", 0);
            default:
                // The remaining modes, 0 and 3, refresh the list only while the activity is not
                // finishing, so a closing screen is left alone.
                if (!activity.isFinishing()) {
                    activity.refreshPackages(false);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }

    public void fetchCompany(String companyCode) {
        // Throws NullPointerException on a null code before any path is built.
        companyCode.getClass();
        DataStore table = ((DataStore) this.database)
                .child("firmalar")
                .child(companyCode)
                .child("");
        // push() makes a new child under the company's node, and update writes the map from
        // secondArg into it.
        Task2 future = table.push().update((Map) this.secondArg);
        Activity host = (Activity) this.thirdArg;
        Task callback = (Task) this.fourthArg;
        // Success goes to a JobCallback wrapping an ErrorBridge over the host and the fourthArg
        // task. Failure goes to SuccessHandler over the host and the fifthArg listener. Both are
        // registered with MainExecutor.INSTANCE.
        ErrorBridge errBridge = new ErrorBridge(host, callback, (byte) 1);
        JobCallback tap = new JobCallback(errBridge, (byte) 7);
        future.addOnSuccessListener(MainExecutor.INSTANCE, tap);
        ActionFunction listener = (ActionFunction) this.fifthArg;
        future.addOnFailureListener(MainExecutor.INSTANCE, new SuccessHandler(host, listener, (byte) 4));
    }

    /**
     * Mode 0 constructor. secondArg must be the map to write, since fetchCompany casts it to Map.
     */
    public ActivityActionTask(String activityId, DataStore reference, Map targetMap,
                              Activity activity, Task errCallback, ActionFunction listener) {
        this.mode = 0;
        this.firstArg = activityId;
        this.database = reference;
        this.secondArg = targetMap;
        this.thirdArg = activity;
        this.fourthArg = errCallback;
        this.fifthArg = listener;
    }

    public ActivityActionTask(KuryeGecmisHakedisActivity firstArg, TextView secondArg,
                              DataStore database, TextView thirdArg, TextView fourthArg, TextView fifthArg) {
        this.mode = 1;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.database = database;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    public ActivityActionTask(ItemRecord pkg, PaketYonetimActivity activity,
                              String fromDurumu, String thirdArg, String fourthArg, String fifthArg) {
        this.mode = 3;
        this.database = pkg;
        this.secondArg = activity;
        this.firstArg = fromDurumu;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    public ActivityActionTask(PaketlerimActivity paketlerimActivity, String firstArg,
                              String thirdArg, String fourthArg, DataStore database, String fifthArg) {
        this.mode = 4;
        this.secondArg = paketlerimActivity;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.database = database;
        this.fifthArg = fifthArg;
    }
}
