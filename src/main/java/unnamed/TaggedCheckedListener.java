/*
 * Routes a compound button's check change to one of sixteen numbered branches or a default, chosen
 * by the kind byte fixed at construction. The target is cast to whatever type that branch needs,
 * so whoever builds the listener must pair kind and target correctly. Most branches store the new
 * checked state on the target, and several then reload or redraw a list. Others forward the event,
 * show or hide views, turn off a sibling switch, or persist the state in shared preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.google.android.material.chip.Chip;
import com.ixnolia.yonetici.AktarimActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.CalisanlarActivity;
import com.ixnolia.yonetici.FirmalarActivity;
import com.ixnolia.yonetici.HavuzEkleActivity;
import com.ixnolia.yonetici.StokActivity;
import com.ixnolia.yonetici.StokTelefonKayitlariActivity;
import com.ixnolia.yonetici.TumPaketGecmisiActivity;
import com.ixnolia.yonetici.UrunlerActivity;

// Check-change listeners of several screens, selected by kind.
public final class TaggedCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the branch in onCheckedChanged; kinds 0 to 15 have their own case and every other
     * byte value, negatives included, falls to the default.
     */
    public final byte kind;
    /**
     * Holds a different type per kind, so a kind/target mismatch surfaces as a ClassCastException
     * only when the box is toggled.
     */
    public final Object target;

    public TaggedCheckedListener(Object object, byte kind) {
        this.kind = kind;
        target = object;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                ((AktarimActivity) target).optionEnabled = z;
                return;
            case 1: {
                AsistanActivity activity = (AsistanActivity) target;
                TextToSpeech textToSpeech = activity.textToSpeech;
                if (z) {
                    // Speech engine is created lazily the first time it is switched on.
                    if (textToSpeech == null) {
                        TextToSpeech speech = new TextToSpeech(activity, new TtsInitListener(activity));
                        speech.setOnUtteranceProgressListener(new TtsProgressListener(activity));
                        activity.textToSpeech = speech;
                    }
                } else if (textToSpeech != null) {
                    // Turning the switch off only stops current speech; the engine is kept, so
                    // switching back on reuses it instead of creating another.
                    textToSpeech.stop();
                }
                return;
            }
            case 2: {
                CalisanlarActivity activity = (CalisanlarActivity) target;
                activity.filterEnabled = z;
                activity.refreshList();
                return;
            }
            case 3: {
                // Forwards to the chip's own listener.
                CompoundButton.OnCheckedChangeListener listener = ((Chip) target).k;
                if (listener != null) {
                    listener.onCheckedChanged(compoundButton, z);
                }
                return;
            }
            case 4: {
                // The EditText is shown while checked and removed from layout (GONE, not
                // INVISIBLE) when unchecked.
                View view = (EditText) target;
                view.setVisibility(z ? View.VISIBLE : View.GONE);
                return;
            }
            case 5: {
                FirmalarActivity activity = (FirmalarActivity) target;
                activity.filterEnabled = z;
                // Searches only when the trimmed query has at least 2 characters, e.g. "ab"
                // searches while "a" or an empty query reloads the full list.
                if (TextHelpers.trim(activity.searchQuery).toString().length() >= 2) {
                    activity.search();
                } else {
                    activity.loadAll();
                }
                return;
            }
            case 6: {
                HavuzEkleActivity activity = (HavuzEkleActivity) target;
                View alisKutusu = activity.alisKutusu;
                // Each view field must be assigned before this switch can fire; an unset one makes
                // throwUninitialized raise with that field's name.
                if (alisKutusu == null) {
                    Checks.throwUninitialized("alisKutusu");
                    throw null;
                }
                alisKutusu.setVisibility(z ? View.VISIBLE : View.GONE);
                // Unchecking also clears the pickup address and phone and unticks the
                // responsibility box, so hidden fields keep no stale values.
                if (!z) {
                    if (activity.edtAlisAdresi == null) {
                        Checks.throwUninitialized("edtAlisAdresi");
                        throw null;
                    }
                    activity.edtAlisAdresi.setText("");
                    if (activity.edtAlisTelefon == null) {
                        Checks.throwUninitialized("edtAlisTelefon");
                        throw null;
                    }
                    activity.edtAlisTelefon.setText("");
                    if (activity.chkSorumluluk == null) {
                        Checks.throwUninitialized("chkSorumluluk");
                        throw null;
                    }
                    activity.chkSorumluluk.setChecked(false);
                }
                return;
            }
            case 7: {
                // Keeps the other switch off while this one is on.
                Switch other = (Switch) target;
                if (z && other.isChecked()) {
                    other.setChecked(false);
                }
                return;
            }
            case 8:
                ((BooleanHolder) target).value = z;
                return;
            case 9:
                ((ActionFunction) target).apply2(z);
                return;
            case 10: {
                StateHolder holder = (StateHolder) target;
                holder.flag = z;
                holder.update();
                return;
            }
            case 11: {
                StokActivity activity = (StokActivity) target;
                activity.filterEnabled = z;
                // Restarts paging at page 0 so the result reflects the new filter from the top.
                activity.loadPage(0);
                return;
            }
            case 12: {
                StokTelefonKayitlariActivity activity = (StokTelefonKayitlariActivity) target;
                activity.filterEnabled = z;
                activity.refreshList();
                return;
            }
            case 13: {
                TumPaketGecmisiActivity activity = (TumPaketGecmisiActivity) target;
                activity.filterEnabled = z;
                // Re-renders the already held items with the new filter instead of fetching them
                // again.
                activity.showList(activity.currentItems);
                return;
            }
            case 14:
                ((UrunlerActivity) target).draft.active = z;
                return;
            case 15:
                ((ExerciseItem) target).active = z;
                return;
            // Persists the state under "kapali" in the "uygulama_sesleri" preferences; target must
            // be an Activity.
            default: {
                Context context = (Activity) target;
                context.getSharedPreferences("uygulama_sesleri", 0).edit().putBoolean("kapali", z).apply();
                return;
            }
        }
    }
}
