/*
 * Builds the path firmalar, kod, katilimTalepleri and registers a ResponseDispatcher of kind 13 on
 * it, holding the menu button found in the given activity; load only delegates.
 */
package unnamed;

import android.widget.Button;

import com.esnavia.calisan.R;
import com.ixnolia.yonetici.PatronActivity;

import java.util.ArrayList;

/** Firmanın katilimTalepleri düğümünü dinler; sonuç menüdeki kuryeler listesi düğmesine iletilir. */
public abstract class ParticipationRequestLoader {

    public static final void showParticipationRequests(PatronActivity with, String kod) {
        // A null kod fails here with NullPointerException before any view lookup.
        kod.getClass();
        Button btn = (Button) with.findViewById(R.id.btnMenuKuryelerListesi);
        ArrayList path = KeyUtils.segments("firmalar");
        ArrayList fullPath = ListUtils3.plus(EmptyLists.EMPTY, path);
        new DataStore(fullPath, null).child(kod).child("katilimTalepleri").addListener(new ResponseDispatcher(btn, (byte) 13));
    }

    public static final void load(PatronActivity with, String kod) {
        showParticipationRequests(with, kod);
    }

}
