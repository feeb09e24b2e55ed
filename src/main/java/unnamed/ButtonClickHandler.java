/*
 * Handles button taps for several screens through one listener. The kind field picks the branch,
 * and first, second and third hold that branch's objects, which are cast back on each click. A
 * branch either acts at once, by toggling a set or flag and refreshing, or opens a dialog or
 * picker whose listener receives the same objects for the next step. Kinds 0 and 3 each serve two
 * screens, chosen by whether first is a UrunlerActivity, and every kind above 8 falls to the
 * default confirmation dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnolia.kurye.ProfilActivity;
import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.TumPaketGecmisiActivity;
import com.ixnolia.yonetici.UrunlerActivity;
import com.ixnolia.yonetici.WhatsAppActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class ButtonClickHandler implements View.OnClickListener
{
    /**
     * Selects the onClick branch; the three Object fields must hold the types that branch casts
     * to, or the click throws ClassCastException.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    
    /**
     * Always kind 7; the EditText goes into second and the Button into third, the reverse of the
     * parameter order.
     */
    public ButtonClickHandler(final ke1 f, final Button t, final EditText s) {
        this.kind = 7;
        this.first = f;
        this.third = t;
        this.second = s;
    }
    
    @Override
    public final void onClick(final View p0) {
        switch (this.kind) {
            case 0: {
                if (this.first instanceof UrunlerActivity) {
                    // The add form's "Ekle": the draft is saved; a fresh one (same category) follows.
                    final UrunlerActivity urunlerActivity = (UrunlerActivity)this.first;
                    final ExerciseItem draft = urunlerActivity.draft;
                    if (StringUtils.isBlank(draft.name)) {
                        Toast.makeText(urunlerActivity, "Ürün adını yazın.", 0).show();
                        return;
                    }
                    urunlerActivity.saveProduct(draft, () -> {
                        urunlerActivity.draft = new ExerciseItem(draft.category);
                        return UnitValue.INSTANCE;
                    });
                    return;
                }
                // Not the products screen: first must be a ProfilActivity, second a pe1 whose
                // value is a Long or null, and third the Button handed on with the picked date.
                final ProfilActivity profilActivity = (ProfilActivity)this.first;
                final pe1 dateRef = (pe1)this.second;
                final Button button = (Button)this.third;
                final List list = ProfilActivity.DOCUMENT_TYPES;
                profilActivity.pickDate((Long)dateRef.value, new ActionHandler3(dateRef, button, profilActivity, (byte)9));
                return;
            }
            case 1: {
                final StokActivity stokActivity = (StokActivity)this.first;
                final LinkedHashMap linkedHashMap = (LinkedHashMap)this.second;
                final Button button = (Button)this.third;
                final List items = StokActivity.ITEMS;
                final List options = ao.c(new String[] { "", "", "", "", "", "", "" });
                // The listener gets the map, the same option list that is shown and the button, so
                // the tapped index is looked up in that list.
                new AlertDialog.Builder(stokActivity).setItems((CharSequence[])((Collection)options).toArray(new String[0]), new ActionClickListener2(linkedHashMap, options, button, (byte)28)).show();
                return;
            }
            case 2: {
                final TumPaketGecmisiActivity tumPaketGecmisiActivity = (TumPaketGecmisiActivity)this.first;
                final String s = (String)this.second;
                final List list = (List)this.third;
                final Set selected = tumPaketGecmisiActivity.selected;
                // Toggles membership, so a first tap adds s and a second removes it, and the list
                // is then rendered again with the new selection.
                if (selected.contains(s)) {
                    selected.remove(s);
                }
                else {
                    selected.add(s);
                }
                tumPaketGecmisiActivity.render(list);
                return;
            }
            case 3: {
                if (this.first instanceof UrunlerActivity) {
                    // "Örnek döner menüsünü ekle": every sample row is saved as a product, one after another.
                    final UrunlerActivity urunlerActivity = (UrunlerActivity)this.first;
                    final ArrayList calls = new ArrayList();
                    try {
                        for (final Object row : UrunlerActivity.CATALOG) {
                            final List values = (List)row;
                            // Each catalog row is read by position as category, name, price and
                            // description, and becomes an active product with "urun" set to null.
                            calls.add(new KeyValue("firma_urunu_kaydet", new org.json.JSONObject().put("urun", org.json.JSONObject.NULL)
                                    .put("kategori", values.get(0)).put("ad", values.get(1)).put("fiyat", values.get(2))
                                    .put("aciklama", values.get(3)).put("aktif", true)));
                        }
                    } catch (final org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    // The calls are handed over starting at index 0, and the toast lambda is the
                    // completion step passed alongside them.
                    UrunlerActivity.sendSequentially(0, () -> {
                        Toast.makeText(urunlerActivity, "Örnek menü eklendi.", 0).show();
                        return UnitValue.INSTANCE;
                    }, urunlerActivity, calls);
                    return;
                }
                final Set set = (Set)this.first;
                final String s = (String)this.second;
                final TumPaketGecmisiActivity tumPaketGecmisiActivity = (TumPaketGecmisiActivity)this.third;
                final int pageSize = TumPaketGecmisiActivity.PAGE_SIZE;
                // After s is toggled, the selection is cleared and pageIndex set to 0 before
                // reload, so the reload starts from the first page with nothing selected.
                if (set.contains(s)) {
                    set.remove(s);
                }
                else {
                    set.add(s);
                }
                tumPaketGecmisiActivity.clearSelection();
                tumPaketGecmisiActivity.pageIndex = 0;
                tumPaketGecmisiActivity.reload();
                return;
            }
            case 4: {
                final ExerciseItem exerciseItem = (ExerciseItem)this.first;
                final UrunlerActivity urunlerActivity = (UrunlerActivity)this.second;
                final AlertDialog alertDialog = (AlertDialog)this.third;
                final List catalog = UrunlerActivity.CATALOG;
                // When tq1.y returns true for the name, only a toast is shown; otherwise the item
                // is saved and a DialogDismisser for this dialog is handed to saveProduct.
                if (tq1.y(exerciseItem.name)) {
                    Toast.makeText(urunlerActivity, "", 0).show();
                }
                else {
                    urunlerActivity.saveProduct(exerciseItem, new DialogDismisser(alertDialog, (byte)8));
                }
                return;
            }
            case 5: {
                final Activity activity = (Activity)this.first;
                final QuestionSpec questionSpec = (QuestionSpec)this.second;
                final Button button = (Button)this.third;
                final AlertDialog.Builder setTitle = new AlertDialog.Builder(activity).setTitle(questionSpec.title);
                final Iterable items = (Iterable)AppPreferences.items;
                final ArrayList<String> labels = new ArrayList<String>(bo.h(items));
                // Labels follow the iteration order of AppPreferences.items, one per pair's d
                // field, so the tapped index points back to the matching item.
                for (final c51 pair : (Iterable<c51>)items) {
                    labels.add((String)pair.d);
                }
                setTitle.setItems((CharSequence[])labels.toArray(new String[0]), new ConfirmListener(activity, questionSpec, button, (byte)2)).show();
                return;
            }
            case 6: {
                final WhatsAppActivity whatsAppActivity = (WhatsAppActivity)this.first;
                final pe1 ref = (pe1)this.second;
                final Button button = (Button)this.third;
                final int defaultMode = WhatsAppActivity.DEFAULT_MODE;
                // The handler passed to refresh carries the ref and the button for the follow-up
                // step.
                whatsAppActivity.refresh(new ActionHandler3((BaseActivity)whatsAppActivity, ref, button, (byte)19));
                return;
            }
            case 7: {
                final ke1 toggle = (ke1)this.first;
                final Button button = (Button)this.third;
                final EditText editText = (EditText)this.second;
                final int defaultMode = WhatsAppActivity.DEFAULT_MODE;
                // The button text comes from the value before the flip. Starting from false, c
                // becomes true, the text becomes "Evet" and the EditText turns GONE (8); a second
                // tap sets "Hayır" and VISIBLE (0).
                final boolean value = toggle.c;
                toggle.c = !value;
                button.setText("".concat(value ? "Hay\u0131r" : "Evet"));
                editText.setVisibility(toggle.c ? 8 : 0);
                return;
            }
            case 8: {
                final DialogContext dialogContext = (DialogContext)this.first;
                final DateHolder dateHolder = (DateHolder)this.second;
                final Button button = (Button)this.third;
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and MONTH is
                // zero-based as DatePickerDialog expects, so the picker opens on the stored date.
                final Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(dateHolder.millis);
                new DatePickerDialog(dialogContext.context, new DateSelectListener2(dialogContext, instance, dateHolder, button), instance.get(1), instance.get(2), instance.get(5)).show();
                return;
            }
            default: {
                final DialogContext dialogContext = (DialogContext)this.first;
                final c51 pair = (c51)this.second;
                final AlertDialog alertDialog = (AlertDialog)this.third;
                // Asks "<pair.c>?"; only "Evet" reaches ConfirmClickListener with the dialog and
                // pair, while the null listener on "Vazgeç" just dismisses.
                new AlertDialog.Builder(dialogContext.context).setMessage((String)pair.c + "?").setPositiveButton("Evet", new ConfirmClickListener(alertDialog, pair, (byte)5)).setNegativeButton("Vazge\u00e7", null).show();
                return;
            }
        }
    }
    
    // The products screen's buttons: 0 "Ekle" (the add form), 3 the sample menu.
    public ButtonClickHandler(final UrunlerActivity activity, final byte k) {
        this.kind = k;
        this.first = activity;
        this.second = null;
        this.third = null;
    }

    /**
     * General form for every other kind; the caller must put objects in the slots that the chosen
     * branch reads.
     */
    public ButtonClickHandler(final Object f, final Object s, final Object t, final byte k) {
        this.kind = k;
        this.first = f;
        this.second = s;
        this.third = t;
    }
}
