/*
 * Handles package actions for PaketYonetimActivity, chosen by kind. Kind 0 asks to confirm a
 * delete, 1 starts a rejection, 2 opens an assignment dialog, and every other kind marks a package
 * ready. Kinds 0 and 2 and the ready path do nothing when the activity has no company id. The
 * ready path gathers all path updates into one map and sends them together. It then releases a
 * hidden platform package if one exists and reloads the list with the current filter.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PaketYonetimAction implements ActionFunction {
    // Selects which package action runs.
    public final byte kind;
    public final PaketYonetimActivity activity;

    public PaketYonetimAction(PaketYonetimActivity paketYonetimActivity, byte b) {
        this.kind = b;
        this.activity = paketYonetimActivity;
    }

    @Override // unnamed.ActionFunction
    public final Object apply2(Object obj) {
        String platform;
        switch (this.kind) {
            case 0:
                ListItem listItem = (ListItem) obj;
                PaketYonetimActivity deleteActivity = this.activity;
                listItem.getClass();
                deleteActivity.getClass();
                String deleteCompanyId = deleteActivity.companyId;
                // Without a company id no dialog is shown. Confirmation goes to
                // DialogActionListener kind 23, which carries the id and the item.
                if (deleteCompanyId != null) {
                    DialogBuilder builder = new DialogBuilder(deleteActivity);
                    DialogParams params = (DialogParams) builder.params;
                    params.title = "Paketi Sil";
                    params.message = "Bu paketi tamamen silmek istedi\u011finize emin misiniz? Ge\u00e7mi\u015fe kaydedilmeyecek.";
                    builder.setPositiveButton("", new DialogActionListener(deleteActivity, deleteCompanyId, listItem, (byte) 23));
                    builder.setNegativeButton("Vazge\u00e7", null);
                    builder.show();
                }
                break;
            case 1:
                ItemRecord itemRecord = (ItemRecord) obj;
                PaketYonetimActivity paketYonetimActivity = this.activity;
                itemRecord.getClass();
                paketYonetimActivity.getClass();
                String platformName = itemRecord.platformName;
                // The platform is taken from the name, and the first test that fits wins. Trendyol
                // is checked with matches, the other three with contains. For example, a name
                // holding both Getir and Migros gives getir, and a name matching none gives an
                // empty string.
                if (StringReplacer.matches(platformName, "Trendyol", true)) {
                    platform = "trendyol";
                } else if (StringUtils.contains(platformName, "Yemeksepeti", true)) {
                    platform = "yemeksepeti";
                } else if (StringUtils.contains(platformName, "Getir", true)) {
                    platform = "getir";
                } else {
                    platform = StringUtils.contains(platformName, "Migros", true) ? "migros" : "";
                }
                // Platform packages first read the platform's rejection setting.
                if (platform.length() != 0 && itemRecord.hiddenId == null) {
                    // The setting arrives asynchronously: success goes to PlatformRejectListener
                    // on the main executor and failure to ActionCallback3 kind 7. Non-platform or
                    // hidden packages are instead rejected at once with false.
                    Task2 task = FormHelpers.fetchValue("platform_reddetme_durumu");
                    task.addOnSuccessListener(MainExecutor.INSTANCE, new PlatformRejectListener(paketYonetimActivity, itemRecord, platform));
                    task.addOnFailureListener(new ActionCallback3(paketYonetimActivity, itemRecord, (byte) 7));
                    break;
                } else {
                    RejectActions.reject(paketYonetimActivity, itemRecord, false);
                    break;
                }
            case 2:
                ItemRecord itemRecord2 = (ItemRecord) obj;
                PaketYonetimActivity assignActivity = this.activity;
                itemRecord2.getClass();
                assignActivity.getClass();
                String assignCompanyId = assignActivity.companyId;
                if (assignCompanyId != null) {
                    // Assignment is handed to PackageDialogs with a PackageDialogCallback of kind
                    // 3 that carries the company id and record.
                    PackageDialogs.show(assignActivity, assignCompanyId, new PackageDialogCallback(assignActivity, assignCompanyId, itemRecord2, (byte) 3));
                }
                break;
            default:
                ItemRecord itemRecord3 = (ItemRecord) obj;
                PaketYonetimActivity readyActivity = this.activity;
                itemRecord3.getClass();
                readyActivity.getClass();
                String packageId = itemRecord3.id;
                String readyCompanyId = readyActivity.companyId;
                if (readyCompanyId != null) {
                    String hiddenId = itemRecord3.hiddenId;
                    Map statusUpdate = Collections.singletonMap("firmalar/" + readyActivity.companyPath + "" + packageId + "/durum", "hazir");
                    // The status entry sets durum to hazir. A hidden package also adds the cleanup
                    // entries from hiddenCleanup, and MapFactory.plus merges both into one map.
                    Map updates = MapFactory.plus(statusUpdate, hiddenId != null
                            ? RejectActions.hiddenCleanup(readyActivity, readyCompanyId, hiddenId, packageId)
                            : EmptyMap.INSTANCE);
                    ClientProvider client = ClientProvider.INSTANCE;
                    // Each key is split by KeyUtils.segments and joined again with "/", so every
                    // update goes out in a single updatePaths call; the map capacity is sized from
                    // the entry count.
                    Map pathUpdates = new LinkedHashMap(CollectionSizes.capacityFor(updates.size()));
                    Iterator iterator = updates.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        pathUpdates.put(ListUtils3.joinToString(ListUtils3.plus(EmptyList.INSTANCE, KeyUtils.segments((String) entry.getKey())), "/", null, 62), entry.getValue());
                    }
                    client.updatePaths(pathUpdates);
                    if (hiddenId != null) {
                        String platformKey = PlatformKeys.keyFor(readyActivity, hiddenId);
                        DataStore root = new DataStore(EmptyList.INSTANCE, null);
                        // An empty package id releases the hidden package at once. Otherwise the
                        // live delivery's bekleyenGizli child is fetched first, and
                        // HiddenPackageListener kind 0 handles the result.
                        if (packageId.length() == 0) {
                            HiddenPackages.release(root, readyCompanyId, platformKey, hiddenId);
                        } else {
                            CommonHelpers.childPath(root, "firmalar", readyCompanyId, "canliTeslimatlar", packageId).child("bekleyenGizli")
                                    .fetch(new HiddenPackageListener(root, readyCompanyId, platformKey, hiddenId, (byte) 0));
                        }
                    }
                    Toast.makeText(readyActivity, "Paket haz\u0131r durumuna getirildi", 0).show();
                    // The list is reloaded with the activity's currentFilter after the toast.
                    readyActivity.loadPackages(readyActivity.currentFilter);
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
