/*
 * Runs once an approved suggestion's write succeeds. The tag picks the confirmation text, and then
 * the suggestion is marked onaylandi through a tag-12 callback.
 */
package unnamed;

import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.BaseActivity;

import java.util.Map;

/**
 * An approved suggestion's write went through (1 a message to the courier, 2 the packages per
 * courier, 3 a courier's shift programme); the suggestion is then marked approved.
 */
public final class ActivityMapPairCallback implements ActionFunction {
    public final byte kind;
    public final AsistanActivity activity;
    public final Map suggestion;
    public final Map data;

    public ActivityMapPairCallback(AsistanActivity activity, Map suggestion, Map data, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.suggestion = suggestion;
        this.data = data;
    }

    @Override
    public final Object apply2(Object result) {
        switch (kind) {
            case 1:
                activity.showMessage("Mesaj kuryeye gönderildi.");
                break;
            case 2:
                // The limit comes from data's maxPaketSayisi through asNumber and is cast to int,
                // so a value such as 4.0 is shown as 4.
                activity.showMessage("Kurye başına en fazla " + (int) BaseActivity.asNumber(data.get("maxPaketSayisi")) + " paket.");
                break;
            case 3:
                activity.showMessage("Mesai programı kuryeye yazıldı.");
                break;
        }
        // This runs for every tag, unknown ones included, whether or not the screen is finishing.
        activity.setSuggestionStatus(suggestion, "onaylandi", new ActivityCallback(activity, (byte) 12));
        return UnitValue.INSTANCE;
    }
}
