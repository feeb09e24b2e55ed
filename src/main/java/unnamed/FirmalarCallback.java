package unnamed;

import com.ixnolia.yonetici.FirmalarActivity;

import org.json.JSONObject;

/** A confirmed step of the partner firms screen; the tag picks it. 4: the rotating shift approval for the firm is taken back. */
public final class FirmalarCallback implements Task {
    public final byte kind;
    public final FirmalarActivity activity;
    public final String value;

    public FirmalarCallback(FirmalarActivity activity, String value, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final Object execute() {
        try {
            switch (this.kind) {
                case 4:
                    activity.callFunction("donusumlu_vardiya_onayi", new JSONObject().put("h", value).put("onay", false),
                            new PendingKey(activity, "Onay kaldırıldı.", value, (byte) 8));
                    break;
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return UnitValue.INSTANCE;
    }
}
