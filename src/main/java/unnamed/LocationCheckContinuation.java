/*
 * Handles the result of a shift-opening check for a location in two modes. Mode 0 gets a list of
 * per-company maps and takes the first matching outcome in a fixed order: empty list, location
 * error, status message, company with a program, sole allowed company, choice dialog. The dialog's
 * choice comes back through a mode 1 instance, which sends the location to whatever map it
 * receives.
 */
package unnamed;

import android.location.Location;

import com.ixnolia.kurye.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** Mesai açma kontrolünün sonucunu işler; konumu uygun firmaya gönderir ya da seçim diyaloğu gösterir. */
public final class LocationCheckContinuation implements ActionFunction {
    public final byte mode;
    public final Location location;
    public final MainActivity activity;
    public LocationCheckContinuation(MainActivity activity, Location location, byte mode) { this.mode = mode; switch (mode) { default: AppState co = AppState.INSTANCE;
        this.activity = activity; this.location = location; } }

    @Override
    public final Object apply2(Object o) {
        Location l = this.location;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                AppState co = AppState.INSTANCE;
                List list = (List) o;
                Iterable iterable = list;
                // arr keeps the maps whose izin is exactly Boolean.TRUE; q narrows that to the
                // maps with a non-null program.
                ArrayList arr = new ArrayList();
                for (Object obj : iterable) {
                    if (Checks.areEqual(((Map) obj).get("izin"), Boolean.TRUE)) {
                        arr.add(obj);
                    }
                }
                ArrayList q = new ArrayList();
                int a = arr.size();
                for (int i = 0; i < a; i++) {
                    Object obj = arr.get(i);
                    if (((Map) obj).get("program") != null) {
                        q.add(obj);
                    }
                }
                // An empty result sends the location with a null company map before any other
                // check.
                if (list.isEmpty()) {
                    ShiftManagerKt.sendLocationToFirm(activity, l, null);
                    return UnitValue.INSTANCE;
                }
                // When no company allows opening, a map flagged with konumHatasi takes priority:
                // the first such map goes to the location-error handler.
                if (arr.isEmpty() && !(iterable instanceof Collection && ((Collection) iterable).isEmpty())) {
                    boolean hasLocationError = false;
                    for (Object obj : iterable) {
                        if (Checks.areEqual(((Map) obj).get("konumHatasi"), Boolean.TRUE)) {
                            hasLocationError = true;
                            break;
                        }
                    }
                    if (hasLocationError) {
                        Iterator it = iterable.iterator();
                        Map next;
                        do {
                            if (!it.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            next = (Map) it.next();
                        } while (!Checks.areEqual(next.get("konumHatasi"), Boolean.TRUE));
                        ShiftLocationHelper.handleLocationError(activity, l, next);
                        return UnitValue.INSTANCE;
                    }
                }
                // Still nothing allowed: the first map whose mesaj text starts with "Merkez" is
                // shown as "ad: mesaj"; without one, all maps are joined line by line through the
                // mapper with a limit argument of 30.
                if (arr.isEmpty()) {
                    Object found = null;
                    for (Object obj : iterable) {
                        Object mesajValue = ((Map) obj).get("mesaj");
                        if (mesajValue == null) {
                            continue;
                        }
                        String mesaj = mesajValue.toString();
                        if (mesaj != null && StringUtils.startsWith(mesaj, "Merkez", false)) {
                            found = obj;
                            break;
                        }
                    }
                    Map firstfail = (Map) found;
                    ShiftManagerKt.showStatusMessage(co, activity, firstfail != null ? (firstfail.get("ad") + ": " + firstfail.get("mesaj")) : ListUtils3.joinToString(iterable, "\n", new ActivityActionMapper((byte) 16), 30));
                } else if (!q.isEmpty()) {
                    // A company with a program wins over the others, and the first one in list
                    // order is used.
                    ShiftManagerKt.sendLocationToFirm(activity, l, (Map) q.get(0));
                } else if (arr.size() == 1) {
                    ShiftManagerKt.sendLocationToFirm(activity, l, (Map) arr.get(0));
                } else {
                    // Several allowed companies and none with a program: a mode 1 instance is
                    // built to receive the chosen map. Example: A and B allowed and C not gives
                    // dialog items A and B, plus an Açılamayanlar button listing C.
                    LocationCheckContinuation l2 = new LocationCheckContinuation(activity, l, (byte) 1);
                    ShiftManagerKt.dismissProgressDialog();
                    ArrayList v = new ArrayList();
                    for (Object obj : iterable) {
                        if (Checks.areEqual(((Map) obj).get("izin"), Boolean.TRUE)) {
                            v.add(obj);
                        }
                    }
                    ArrayList labels = new ArrayList(v.size());
                    int u = v.size();
                    for (int i = 0; i < u; i++) {
                        Map f = (Map) v.get(i);
                        Object program = f.get("program");
                        // Label example: tur "havuz" and ad "X" give "Havuz · X"; a non-null
                        // program is appended in parentheses.
                        labels.add((Checks.areEqual(f.get("tur"), "havuz") ? "Havuz · " : "") + f.get("ad") + (program != null ? (" (" + program + ")") : ""));
                    }
                    String[] s = (String[]) labels.toArray(new String[0]);
                    ArrayList maliyet = new ArrayList();
                    for (Object obj : iterable) {
                        if (!Checks.areEqual(((Map) obj).get("izin"), Boolean.TRUE)) {
                            maliyet.add(obj);
                        }
                    }
                    // Lists the maps that are not allowed to open; when this text is empty the
                    // positive button is left out.
                    String rejected = ListUtils3.joinToString(maliyet, "\n", new ActivityActionMapper((byte) 18), 30);
                    DialogBuilder d = new DialogBuilder(activity);
                    ((DialogParams) d.params).title = "Kayıtlı mesainiz yok. Programsız mesaiyi nerede açmak istiyorsunuz?";
                    d.setItems((CharSequence[]) s, new ClickHandler(l2, v, (byte) 18));
                    d.setNegativeButton("Vazgeç", null);
                    if (rejected.length() > 0) {
                        d.setPositiveButton("Açılamayanlar", new DialogClickListener(activity, rejected));
                    }
                    d.show();
                }
                return UnitValue.INSTANCE;
            }
            // Mode 1 and any other mode: the argument is a single company map, such as the item
            // picked in the dialog, and the location is sent to it.
            default: {
                AppState co = AppState.INSTANCE;
                Map map = (Map) o;
                ShiftManagerKt.sendLocationToFirm(activity, l, map);
                return UnitValue.INSTANCE;
            }
        }
    }
}
