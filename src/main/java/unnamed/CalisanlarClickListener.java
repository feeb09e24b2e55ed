/*
 * Handles a dialog button press for the stored params in one of two ways, chosen by the mode byte.
 * Mode 0 passes the current date to confirmWithDate; any other mode posts calisan_ayrilma with a
 * null tarih.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.CalisanlarActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public final class CalisanlarClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final CalisanlarActivity activity;
    public final Map params;

    public CalisanlarClickListener(CalisanlarActivity calisanlarActivity, Map map, byte mode) {
        this.mode = mode;
        this.activity = calisanlarActivity;
        this.params = map;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            switch (this.mode) {
                case 0: {
                    Map captured = this.params;
                    CalisanlarActivity activity = this.activity;

                    Calendar cal = Calendar.getInstance();
                    Date date = cal.getTime();
                    // The current time is formatted with the activity's dateFormat, and the
                    // getClass call throws if formatting yields null.
                    String formatted = activity.dateFormat.format(date);
                    formatted.getClass();

                    activity.confirmWithDate(new ActivityCallback3(activity, captured, (byte) 16), formatted);
                    break;
                }
                default: {
                    Map captured = this.params;
                    CalisanlarActivity activity = this.activity;

                    JSONObject json = new JSONObject();
                    Object key = captured.get("");
                    activity.getClass();
                    // The params value is parsed by BaseActivity.parseNumber and stored as a long
                    // under calisan.
                    long code = (long) BaseActivity.parseNumber(key);
                    JSONObject withCode = json.put("calisan", code);
                    // JSONObject.NULL keeps tarih in the payload as an explicit null; putting a
                    // Java null would instead remove the key.
                    JSONObject finalJson = withCode.put("tarih", JSONObject.NULL);
                    finalJson.getClass();
                    String endpoint = "calisan_ayrilma";
                    CalisanlarActivity.postAction(activity, endpoint, finalJson);
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves onClick unchanged. The throw keyword only
            // tells the compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // JSONException gibi denetlenen hataları sarmadan yeniden fırlatır
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
