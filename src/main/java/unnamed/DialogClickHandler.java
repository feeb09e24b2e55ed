/*
 * Dispatches a dialog click to one of four flows chosen by kind: rebinding a selection in a list
 * screen, running a company action, stepping through an ordered list, or submitting a stock form
 * with the chosen unit. index is fixed when the handler is built, while the dialog supplies w, the
 * position of the clicked item.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.yonetici.AktarimActivity;
import com.ixnolia.yonetici.StokTelefonKayitlariActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Seçim pencerelerinin tıklama işleyicisi; kind hangi akışın çalışacağını belirler. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public final int index;
    public final Object payload, target;

    /** Sıralı listede bir sonraki adıma geçen işleyici. */
    public DialogClickHandler(int sira, Activity act, List sirali) {
        this.kind = 2;
        this.index = sira;
        this.payload = sirali;
        this.target = act;
    }

    /**
     * General constructor. What payload and target hold changes with kind and must match the casts
     * in onClick.
     */
    public DialogClickHandler(byte kind, int index, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface d, int w) {
        try {
            switch (kind) {
                case 0: { // w = seçilen öğenin sırası
                    ArrayList<?> optArr = (ArrayList<?>) payload;
                    AktarimActivity act = (AktarimActivity) target;
                    String sel = (String) ((KeyValue) optArr.get(w)).first;
                    // Entries that EntryFilter matches for sel are removed before this index is
                    // updated.
                    MutableCollections.removeMatching(act.selections.entrySet(), new EntryFilter(sel, (byte) 0));
                    // An empty key clears this index instead of storing an empty string; any other
                    // key is stored under index.
                    if (sel.length() == 0) act.selections.remove(index); else act.selections.put(index, sel);
                    act.refreshList();
                    break;
                }
                case 1:
                    ((FirmalarimActivity) payload).runAction(index, (String) target);
                    break;
                case 2: { // ilerle ya da son adımda akışı bitir
                    List sirali = (List) payload;
                    Activity act = (Activity) target;
                    // Shows step index + 1 while one remains and finishes with "karsilama" at the
                    // last index. Example: with three steps, indexes 0 and 1 advance and index 2
                    // completes. w is not used.
                    if (index < sirali.size() - 1) {
                        CourierListUpdater.showStep(index + 1, act, sirali);
                    } else CourierListUpdater.complete("karsilama");
                    break;
                }
                default: { // w = seçilen birim
                    StokTelefonKayitlariActivity act = (StokTelefonKayitlariActivity) payload;
                    Map urun = (Map) target;
                    // w selects the unit from UNITS by position, so the dialog items must be
                    // listed in the same order. index is sent as sira.
                    act.submitForm(urun, new JSONObject().put("sira", index)
                            .put("birim", StokTelefonKayitlariActivity.UNITS.get(w)));
                    break;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // JSONException gibi denetimli istisnaları sarmadan iletir.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
