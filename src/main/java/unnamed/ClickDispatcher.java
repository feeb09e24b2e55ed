package unnamed;

import android.view.View;

import com.ixnolia.kurye.FaturalarimActivity;
import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.kurye.IlanlarActivity;
import com.ixnolia.kurye.PaketIlanlariActivity;
import com.ixnolia.kurye.ReklamActivity;
import com.ixnolia.kurye.SirketCihaziActivity;
import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.HakedisGecmisiActivity;
import com.ixnolia.yonetici.HaritaCizimActivity;
import com.ixnolia.yonetici.MutfakActivity;
import com.ixnolia.yonetici.OzetActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.StokTelefonKaydiActivity;
import com.ixnolia.yonetici.UrunlerActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ClickDispatcher implements View.OnClickListener {
    public final byte kind;
    public final Task task;

    public ClickDispatcher(Task task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int code = AsistanActivity.defaultValue;
                this.task.execute();
                break;
            }
            case 1: {
                int code = FaturalarimActivity.DEFAULT_CODE;
                this.task.execute();
                break;
            }
            case 2: {
                int code = FirmalarimActivity.defaultValue;
                this.task.execute();
                break;
            }
            case 3: {
                int code = HakedisGecmisiActivity.defaultValue;
                this.task.execute();
                break;
            }
            case 4: {
                int code = HaritaCizimActivity.defaultValue;
                this.task.execute();
                break;
            }
            case 5: {
                int code = IlanlarActivity.ZERO;
                this.task.execute();
                break;
            }
            case 6:
                this.task.execute();
                break;
            case 7:
                this.task.execute();
                break;
            case 8: {
                Map cache = MutfakActivity.cache;
                this.task.execute();
                break;
            }
            case 9: {
                Map cache = OzetActivity.cache;
                this.task.execute();
                break;
            }
            case 10: {
                int code = PaketIlanlariActivity.NO_FLAGS;
                this.task.execute();
                break;
            }
            case 11: {
                int code = PaketIlanlariActivity.NO_FLAGS;
                this.task.execute();
                break;
            }
            case 12:
                this.task.execute();
                break;
            case 13: {
                LinkedHashMap labels = ProfilActivity.documentLabels;
                this.task.execute();
                break;
            }
            case 14: {
                int code = ReklamActivity.ZERO;
                this.task.execute();
                break;
            }
            case 15: {
                int code = ReklamActivity.ZERO;
                this.task.execute();
                break;
            }
            case 16: {
                int code = SirketCihaziActivity.DEFAULT_VALUE;
                this.task.execute();
                break;
            }
            case 17: {
                int code = SirketCihaziActivity.DEFAULT_VALUE;
                this.task.execute();
                break;
            }
            case 18: {
                Map cache = StokTelefonKaydiActivity.cache;
                this.task.execute();
                break;
            }
            case 19:
                this.task.execute();
                break;
            case 20: {
                List catalog = UrunlerActivity.CATALOG;
                this.task.execute();
                break;
            }
            case 21:
                this.task.execute();
                break;
            case 22:
                this.task.execute();
                break;
            default:
                this.task.execute();
                break;
        }
    }
}
