/*
 * Each instance holds a target, an optional payload and a type code, and onClick casts target and
 * payload to the types that code expects before acting. Most branches call a method of an
 * activity. Others build dialogs, toggle view state, edit a cart, write package status to the data
 * store or launch intents. onSuccess reuses the same fields to pass an asynchronous result on. The
 * target and payload must match the type code given at construction, since every branch casts them
 * without checking.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.PaketIlaniDetayActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.kurye.RegisterActivity;
import com.ixnolia.kurye.ReklamActivity;
import com.ixnolia.kurye.SirketCihaziActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.RehberActivity;
import com.ixnolia.yonetici.SiparisKasasiActivity;
import com.ixnolia.yonetici.StokSatinAlmaActivity;
import com.ixnolia.yonetici.StokTelefonKayitlariActivity;
import com.ixnolia.yonetici.TumPaketGecmisiActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

// Click listener shared by many screens; the type byte selects which action runs.
public final class ActionListener implements View.OnClickListener, SuccessCallback {
    /**
     * Selects the branch in onClick and onSuccess; values 0 to 27 have their own onClick branch,
     * and any other value falls to the default one.
     */
    public final byte type;
    /**
     * Receiver of the action, usually the screen, dialog or function being acted on; its runtime
     * type depends on type.
     */
    public final Object target;
    /**
     * Extra data for the action, cast per branch; null when built with the two-argument
     * constructor.
     */
    public final Object payload;

    public ActionListener(Object target, Object payload, byte type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    // 28: the answer of a background save handed to the screen's step (an ActivityAction).
    public ActionListener(Object target, byte type) {
        this.type = type;
        this.target = target;
        this.payload = null;
    }

    @Override
    public final void onSuccess(Object result) {
        // Only type 28 reacts; any other type ignores the result.
        switch (this.type) {
            case 28:
                ((ActionFunction) this.target).apply2(result);
                return;
        }
    }

    /**
     * Fixes the type to 13 so a click opens url; the TextView argument is not stored.
     */
    public ActionListener(TextView textView, final ReklamActivity reklamActivity, final String url) {
        this.type = 13;
        this.target = reklamActivity;
        this.payload = url;
    }

    @Override
    public final void onClick(View view) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.type) {
            case 0:
                OzetActivity ozetActivity = (OzetActivity) target;
                Map ozetRow = (Map) payload;
                Map ozetLabels = OzetActivity.fieldLabels;
                // Shows the clicked summary row, passing null as the second argument.
                ozetActivity.showEntry(ozetRow, null);
                return;
            case 1:
                PaketIlaniDetayActivity detayActivity = (PaketIlaniDetayActivity) target;
                JSONObject ilan = (JSONObject) payload;
                int detayInit = PaketIlaniDetayActivity.CLASS_INIT;
                // Returns RESULT_OK (-1) to the caller with the listing's id in the ilanId extra,
                // then closes the detail screen.
                detayActivity.setResult(-1, new Intent().putExtra("ilanId", ilan.optLong("")));
                detayActivity.finish();
                return;
            case 2:
                PaketIlanlariActivity ilanlarActivity = (PaketIlanlariActivity) target;
                Map ilanMap = (Map) payload;
                int ilanlarInit = PaketIlanlariActivity.CLASS_INIT;
                ilanlarActivity.openDetail(ilanMap);
                return;
            case 3:
                DialogHolder negativeButtonHolder = (DialogHolder) target;
                Task onCancel = (Task) payload;
                int ilanlarInit2 = PaketIlanlariActivity.CLASS_INIT;
                // The dialog is dismissed before the cancel task runs.
                negativeButtonHolder.dismiss();
                onCancel.run();
                return;
            case 4:
                Dialog dialog = (Dialog) target;
                Activity activity = (Activity) payload;
                dialog.dismiss();
                // Opens the packages screen unless the click came from that screen already; in
                // that case only the dialog closes.
                if (!(activity instanceof PaketlerimActivity)) {
                    activity.startActivity(new Intent(activity, (Class<?>) PaketlerimActivity.class));
                    return;
                }
                return;
            case 5:
                PaketYonetimActivity yonetimActivity = (PaketYonetimActivity) target;
                ListItem itemData = (ListItem) payload;
                String packageId = itemData.packageId;
                String deliveryId = itemData.deliveryId;
                String firmaId = yonetimActivity.firmaId;
                // Without a firm id nothing is written, shown or reloaded.
                if (firmaId != null) {
                    // The ready flag for this live delivery is merged with the updates built by
                    // DeliveryUpdates, so all of them go out in a single update call.
                    Map readyFlag = Collections.singletonMap(PathUtils.concat("firmalar/", firmaId, "/canliTeslimatlar/", deliveryId, "/hazir"), Boolean.TRUE);
                    Map updates = MapUtils.merge(readyFlag, DeliveryUpdates.create(yonetimActivity, firmaId, packageId, deliveryId));
                    ClientProvider clientProvider = ClientProvider.INSTANCE;
                    int capacity = MapSizing.capacityFor(updates.size());
                    // Each key passes through KeyUtils.of and is joined with slashes into a new
                    // map sized for the update count, which keeps insertion order.
                    LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                    for (Map.Entry entry : (Set<Map.Entry>) updates.entrySet()) {
                        linkedHashMap.put(CollectionUtils.join(CollectionUtils.append(EmptyItems.INSTANCE, KeyUtils.of((String) entry.getKey())), "/", null, 62), entry.getValue());
                    }
                    clientProvider.update(linkedHashMap);
                    String paketAdi = PackageActions.displayName(yonetimActivity, packageId);
                    DataStore store = new DataStore(EmptyItems.INSTANCE, null);
                    // An empty delivery id means no live delivery exists, so the package is
                    // reserved directly. Otherwise the delivery's bekleyenGizli child is fetched
                    // first, and CourierTaskCallback continues with it.
                    if (deliveryId.length() == 0) {
                        ReserveAction.perform(store, firmaId, paketAdi, packageId);
                    } else {
                        PathUtils.child(store, "firmalar", firmaId, "canliTeslimatlar", deliveryId).child("bekleyenGizli").fetch(new CourierTaskCallback(store, firmaId, paketAdi, packageId, (byte) 0));
                    }
                    // Confirms the action and reloads the list with the screen's current filter.
                    Toast.makeText(yonetimActivity, "Paket hazır olarak işaretlendi", 0).show();
                    yonetimActivity.reload(yonetimActivity.currentFilter);
                    return;
                }
                return;
            case 6:
                PaketYonetimActivity linkActivity = (PaketYonetimActivity) target;
                ItemRecord link = (ItemRecord) payload;
                String linkFirmaId = linkActivity.firmaId;
                if (linkFirmaId == null) {
                    // A missing firm id is passed on as an empty string rather than null.
                    linkFirmaId = "";
                }
                OrderFields.openLink(linkActivity, linkFirmaId, linkActivity.sessionInfo, link.url);
                return;
            case 7:
                PaketlerimActivity paketlerActivity = (PaketlerimActivity) target;
                List list = (List) payload;
                int paketlerInit = PaketlerimActivity.CLASS_INIT;
                paketlerActivity.showPackages(list, false);
                return;
            case 8:
                String firmaKey = (String) target;
                PaketlerimActivity paketlerimActivity = (PaketlerimActivity) payload;
                int paketlerInit2 = PaketlerimActivity.CLASS_INIT;
                // An empty firm key only shows a toast. Otherwise the firm's merkez node is read,
                // and ResponseDispatcher type 12 handles the answer.
                if (firmaKey.length() == 0) {
                    ToastUtil.show(paketlerimActivity, "Firma bilgisi bulunamadı", 0);
                } else {
                    ArrayList merkezPath = CollectionUtils.append(CollectionUtils.append(CollectionUtils.append(EmptyItems.INSTANCE, KeyUtils.of("firmalar")), KeyUtils.of(firmaKey)), KeyUtils.of("merkez"));
                    new DataStore(merkezPath, null).fetch(new ResponseDispatcher(paketlerimActivity, (byte) 12));
                }
                return;
            case 9:
                ProfilActivity profilActivity = (ProfilActivity) target;
                ArrayList types = (ArrayList) payload;
                Map documentLabels = ProfilActivity.documentLabels;
                DialogBuilder dialogBuilder = new DialogBuilder(profilActivity);
                ((DialogParams) dialogBuilder.params).title = "";
                // Labels are built in the same order as types, so the index of a tapped item also
                // indexes the original type list given to ClickHandler.
                ArrayList labels = new ArrayList(CollectionHelper.sizeOf(types));
                Iterator typeIterator = types.iterator();
                while (typeIterator.hasNext()) {
                    Object nextType = typeIterator.next();
                    String label = (String) nextType;
                    // Types without an entry in documentLabels are shown under their raw name.
                    String mappedLabel = (String) ProfilActivity.documentLabels.get(label);
                    if (mappedLabel != null) {
                        label = mappedLabel;
                    }
                    labels.add(label);
                }
                dialogBuilder.setItems((CharSequence[]) labels.toArray(new String[0]), new ClickHandler(profilActivity, types, (byte) 26));
                dialogBuilder.show();
                return;
            case 10:
                ActionFunction openCamera = (ActionFunction) target;
                TextView chooseFileButton = (TextView) payload;
                List documentTypes = com.ixnolia.kurye.ProfilActivity.DOCUMENT_TYPES;
                // Hands the choose-file button to the stored function.
                openCamera.apply(chooseFileButton);
                return;
            case 11:
                RegisterActivity registerActivity = (RegisterActivity) target;
                Button btn = (Button) payload;
                // Shows the region picker; UiTask type 7 receives the choice together with the
                // button.
                DialogHelper.showPicker(registerActivity, registerActivity.regions, new UiTask(registerActivity, btn, (byte) 7));
                return;
            case 12:
                RehberActivity rehberActivity = (RehberActivity) target;
                GuideSection section = (GuideSection) payload;
                Set expandedIds = rehberActivity.expandedSections;
                String sectionId = section.id;
                // Toggles the section: an expanded id collapses, a collapsed one expands, and the
                // list is drawn again.
                if (expandedIds.contains(sectionId)) {
                    expandedIds.remove(sectionId);
                } else {
                    expandedIds.add(sectionId);
                }
                rehberActivity.renderGuideList();
                return;
            case 13:
                ReklamActivity reklamActivity = (ReklamActivity) target;
                String url = (String) payload;
                int reklamInit = ReklamActivity.CLASS_INIT;
                // Any failure to start the viewer, such as no app handling the URL, is swallowed,
                // so the click then does nothing.
                try {
                    reklamActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            case 14:
                SiparisKasasiActivity tableActivity = (SiparisKasasiActivity) target;
                Button anchor = (Button) payload;
                Map sourceLabels = SiparisKasasiActivity.sourceLabels;
                // Types 14 and 15 differ only in the anchor's declared type; both open the same
                // table menu.
                tableActivity.showTableMenu(anchor);
                return;
            case 15:
                SiparisKasasiActivity tableActivity2 = (SiparisKasasiActivity) target;
                TextView anchor2 = (TextView) payload;
                Map sourceLabels2 = SiparisKasasiActivity.sourceLabels;
                tableActivity2.showTableMenu(anchor2);
                return;
            case 16:
                SiparisKasasiActivity cartActivity = (SiparisKasasiActivity) target;
                ScheduledItem item = (ScheduledItem) payload;
                Map sourceLabels3 = SiparisKasasiActivity.sourceLabels;
                EventLogger.INSTANCE.log(cartActivity, "urunEklendi");
                Object match = null;
                Iterator lineIterator = cartActivity.cartLines.iterator();
                while (true) {
                    if (!lineIterator.hasNext()) {
                        break;
                    }
                    Object nextLine = lineIterator.next();
                    SelectionHolder line = (SelectionHolder) nextLine;
                    // Only a line for the same item with no options and no extras is merged; lines
                    // with options or extras stay separate.
                    if (line.item.id == item.id && line.options.isEmpty() && line.extras.isEmpty()) {
                        match = nextLine;
                        break;
                    }
                }
                SelectionHolder existingLine = (SelectionHolder) match;
                if (existingLine != null) {
                    // Merging raises the quantity by one but caps it at 99: 5 becomes 6, while 99
                    // stays 99.
                    existingLine.quantity = Math.min(99, existingLine.quantity + 1);
                    cartActivity.selectedLineId = existingLine.lineId;
                } else {
                    // The counter is incremented before use, so with nextLineId 4 the new line
                    // gets id 5 and becomes the selected one.
                    cartActivity.nextLineId++;
                    cartActivity.cartLines.add(new SelectionHolder(cartActivity.nextLineId, item, 1));
                    cartActivity.selectedLineId = cartActivity.nextLineId;
                }
                cartActivity.refreshCart();
                return;
            case 17:
                SirketCihaziActivity sirketActivity = (SirketCihaziActivity) target;
                Map sirket = (Map) payload;
                int sirketInit = SirketCihaziActivity.CLASS_INIT;
                sirketActivity.showShiftScreen(sirket);
                return;
            case 18:
                AccessibleSnackbar snackbar = (AccessibleSnackbar) target;
                ((ClickAction) payload).onClick(view);
                snackbar.dismissWith(1);
                return;
            case 19:
                StokSatinAlmaActivity stokActivity = (StokSatinAlmaActivity) target;
                Map data = (Map) payload;
                Map unitLabels = StokSatinAlmaActivity.unitLabels;
                stokActivity.openPurchase(data);
                return;
            case 20:
                StokTelefonKayitlariActivity kayitActivity = (StokTelefonKayitlariActivity) target;
                final Map record = (Map) payload;
                List statusOptions = StokTelefonKayitlariActivity.statusOptions;
                EditText editText = new EditText(kayitActivity);
                // The edit box starts with the record's metin value; a missing value shows as the
                // text null because of String.valueOf.
                editText.setText(String.valueOf(record.get("metin")));
                editText.setMinLines(3);
                editText.setInputType(131073);
                AlertDialog.Builder topMessage = new AlertDialog.Builder(kayitActivity).setTitle((CharSequence) "").setMessage("İşlenmiş satırlar kalır, diğerleri yazıdan yeniden çıkar.");
                LinearLayout linearLayout = new LinearLayout(kayitActivity);
                linearLayout.setPadding(48, 8, 48, 0);
                linearLayout.addView(editText, new LinearLayout.LayoutParams(-1, -2));
                // Only the positive button acts, and ConfirmListener receives the record and the
                // edited box; the negative button just closes.
                topMessage.setView(linearLayout).setPositiveButton("Yeniden çöz", new ConfirmListener(kayitActivity, record, editText, (byte) 0)).setNegativeButton("Vazgeç", null).show();
                return;
            case 21:
                Task onYardim = (Task) target;
                TumPaketGecmisiActivity gecmisActivity = (TumPaketGecmisiActivity) payload;
                int gecmisInit = TumPaketGecmisiActivity.CLASS_INIT;
                // Runs the task, clears the filters and goes back to page 0 before loading, so the
                // first page is loaded with the reset filters.
                onYardim.run();
                gecmisActivity.resetFilters();
                gecmisActivity.pageIndex = 0;
                gecmisActivity.loadPage();
                return;
            case 22:
                UrunlerActivity urunlerActivity = (UrunlerActivity) target;
                String categoryId = (String) payload;
                Set collapsed = urunlerActivity.collapsedCategories;
                // Set.add returns false when the id was already collapsed, so one call collapses
                // the category on the first click and expands it on the next.
                if (!collapsed.add(categoryId)) {
                    collapsed.remove(categoryId);
                }
                urunlerActivity.renderList();
                return;
            case 23:
                UrunlerActivity imageActivity = (UrunlerActivity) target;
                // Stores the payload map as the screen's details before opening the picker for
                // image types.
                imageActivity.details = (Map) payload;
                imageActivity.pickerLauncher.launch("image/*");
                return;
            case 24:
                Adapter sourceAdapter = (Adapter) target;
                TextView sourceButton = (Button) payload;
                int whatsAppInit = WhatsAppActivity.CLASS_INIT;
                String source = "telefon";
                // Flips the source: anything other than whatsapp, including null, becomes
                // whatsapp, and whatsapp becomes telefon; the button label follows the new value.
                if (!Checks.areEqual(sourceAdapter.value, "whatsapp")) {
                    source = "whatsapp";
                }
                sourceAdapter.value = source;
                sourceButton.setText("Kaynak: ".concat(source.equals("whatsapp") ? "WhatsApp" : "Telefon"));
                return;
            case 25:
                WhatsAppActivity dialActivity = (WhatsAppActivity) target;
                String telefon = (String) payload;
                int whatsAppInit2 = WhatsAppActivity.CLASS_INIT;
                // Opens the dialer with the number filled in; ACTION_DIAL does not place the call.
                dialActivity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("".concat(telefon))));
                return;
            case 26:
                final WhatsAppActivity chatActivity = (WhatsAppActivity) target;
                final Map chat = (Map) payload;
                int whatsAppInit3 = WhatsAppActivity.CLASS_INIT;
                final String phone = String.valueOf(chat.get("telefon"));
                // One flag object is shared by the refresh task, the send listener and the dismiss
                // listener.
                final BooleanHolder exitedTake = new BooleanHolder();
                LinearLayout box = new LinearLayout(chatActivity);
                box.setOrientation(1);
                box.setPadding(40, 16, 40, 16);
                ScrollView scroller = new ScrollView(chatActivity);
                scroller.addView(box);
                final EditText input = new EditText(chatActivity);
                input.setHint("Müşteriye yazın");
                // Messages are capped at 1500 characters.
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1500)});
                int height = chatActivity.getResources().getDisplayMetrics().heightPixels;
                LinearLayout content = new LinearLayout(chatActivity);
                content.setOrientation(1);
                // The conversation area is 55 percent of screen height, e.g. 1100 pixels on a
                // 2000-pixel-high screen.
                content.addView(scroller, new LinearLayout.LayoutParams(-1, (int) (height * 0.55d)));
                final AlertDialog chatDialog = new AlertDialog.Builder(chatActivity).setTitle("+" + phone + " · konuşma sizde").setView(content).setNegativeButton("Kapat", null).create();
                // A main-looper handler, so the posted refresh task runs on the UI thread; the
                // dismiss listener receives the same handler and task.
                final Handler handler = new Handler(Looper.getMainLooper());
                final RefreshTask refreshTask = new RefreshTask(handler, chatActivity, phone, box, scroller, exitedTake, chatDialog);
                content.addView(input);
                content.addView(chatActivity.createButton("Gönder", Integer.valueOf(-16484265), new SaveListener(input, chatActivity, phone, box, scroller, exitedTake, chatDialog, (byte) 6)));
                chatDialog.setOnDismissListener(new DismissListener(handler, refreshTask, exitedTake, chatActivity, phone));
                chatDialog.show();
                // The first refresh is posted only after the dialog is shown.
                handler.post(refreshTask);
                return;
            case 27:
                ((BaseActivity) target).showMessage((String) payload);
                return;
            default:
                // Any type without its own branch, including 28, wraps the dialog in a
                // DialogDismisser and passes it to the stored function.
                ActionFunction block = (ActionFunction) target;
                AlertDialog dialog2 = (AlertDialog) payload;
                block.apply(new DialogDismisser(dialog2, (byte) 9));
                return;
        }
    }
}
