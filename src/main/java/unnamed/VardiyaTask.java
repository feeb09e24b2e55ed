/*
 * Acts on the company list screen for one shift value: kind 0 applies the value and refreshes the
 * screen, and any other kind asks before removing the rotating-shift approval, handing the value
 * to FirmalarCallback kind 4 as the confirm action. Both paths return UnitValue.INSTANCE, so
 * callers get no result beyond completion.
 */
package unnamed;

import com.ixnolia.yonetici.FirmalarActivity;

public final class VardiyaTask implements Task {
    public final byte kind;
    public final FirmalarActivity sink;
    public final String arg;

    public VardiyaTask(FirmalarActivity firmalarActivity, String value, byte kind) {
        this.kind = kind;
        this.sink = firmalarActivity;
        this.arg = value;
    }

    @Override
    public final Object execute() {
        byte variant = this.kind;
        String value = this.arg;
        FirmalarActivity firmalarActivity = this.sink;
        switch (variant) {
            case 0:
                int firmalarMarker = FirmalarActivity.initMarker;
                firmalarActivity.applyShift(value);
                firmalarActivity.refresh();
                return UnitValue.INSTANCE;
            default:
                int confirmMarker = FirmalarActivity.initMarker;
                firmalarActivity.confirm("Dönüşümlü vardiya onayı kaldırılsın mı? Kuryelerinizin programı yeniden kabul edene kadar kendiliğinden yazılmaz.", "Kaldır", new FirmalarCallback(firmalarActivity, value, (byte) 4));
                return UnitValue.INSTANCE;
        }
    }
}
