/*
 * Applies an assistant's suggested shift programme once the courier's record has been read. With
 * no record, it clears the busy flag and shows a warning. Otherwise it writes data's program to
 * the courier's mesaiProgrami path and leaves the result to ActivityMapPairCallback tag 3.
 */
package unnamed;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.Collections;
import java.util.Map;

/** A suggested shift programme for a courier; the courier's node is read first (null: no such courier). */
public final class CourierAction implements ActionFunction {
    public final AsistanActivity activity;
    public final Map data;
    public final Map suggestion;

    public CourierAction(AsistanActivity activity, Map data, Map suggestion) {
        this.activity = activity;
        this.data = data;
        this.suggestion = suggestion;
    }

    @Override
    public final Object apply2(Object courier) {
        if (courier == null) {
            activity.busy = false;
            activity.showWarning("Kurye bulunamadı.");
            return UnitValue.INSTANCE;
        }
        // A tur of "yan" selects yanKuryeler, and any other value, null included, selects
        // kuryeler. For example, firm code X and tel 5 give firmalar/X/kuryeler/5/mesaiProgrami.
        String group = "yan".equals(data.get("tur")) ? "yanKuryeler" : "kuryeler";
        String path = "firmalar/" + activity.firmCode() + "/" + group + "/" + data.get("tel") + "/mesaiProgrami";
        activity.writeUpdates(Collections.singletonMap(path, data.get("program")), new ActivityMapPairCallback(activity, suggestion, data, (byte) 3));
        return UnitValue.INSTANCE;
    }
}
