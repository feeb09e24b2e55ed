/*
 * Routes a click to its Task, and also acts as the dialog action for one job-type row on the
 * courier profile. Built with the first constructor, it runs the task on every click whatever its
 * kind. Built with the second, it leaves task null and keeps the row's group, screen and active
 * flag for apply2. apply2 builds the option labels and hands them to a dialog whose item listener
 * receives the same list. Only instances from the first constructor may be clicked, because
 * onClick dereferences task in every branch.
 */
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

public final class ClickDispatcher implements View.OnClickListener, ActionFunction {
    /**
     * Selects the branch in onClick; in the second constructor it is the row kind.
     */
    public final byte kind;
    /**
     * Run by every onClick branch; null when built for a profile row.
     */
    public final Task task;

    public ClickDispatcher(Task task, byte kind) {
        this.kind = kind;
        this.task = task;
    }

    // A row of the courier profile's job types (kind 2): the group, its screen and whether it is
    // the one this device works as.
    public Object group, screen;
    public boolean active;

    /**
     * Leaves task null, so an instance built here serves apply2 and must not be used as a click
     * listener.
     */
    public ClickDispatcher(byte kind, ProfessionGroup group, com.ixnolia.kurye.ProfilActivity screen, boolean active) {
        this.kind = kind;
        this.task = null;
        this.group = group;
        this.screen = screen;
        this.active = active;
    }

    // Offers to work as the group on this device, or to remove it (ActionClickListener2 27); a
    // group the workplace gave can't be removed here.
    @Override
    public final Object apply2(Object valueView) {
        ProfessionGroup group = (ProfessionGroup) this.group;
        com.ixnolia.kurye.ProfilActivity activity = (com.ixnolia.kurye.ProfilActivity) this.screen;
        // Options are added in a fixed order, so their positions depend on which of them apply:
        // with both present, "work here" comes first and "Kaldır" second.
        java.util.ArrayList items = new java.util.ArrayList();
        if (!this.active) items.add("Bu cihazda " + group.label + " olarak çalış");
        if (!group.assigned) items.add("Kald\u0131r");
        // Happens only when the group is already active on this device and also assigned; a toast
        // explains instead of an empty dialog.
        if (items.isEmpty()) {
            ToastHelper.show(activity, "Bu iş türü işletmenizden geliyor; bu cihazda zaten aktif.", 0);
            // Returns the unit value, because the function result is not used for anything else.
            return UnitValue.INSTANCE;
        }
        DialogBuilder builder = new DialogBuilder(activity);
        ((DialogParams) builder.params).title = group.label;
        // The listener gets the very list the labels were copied from, along with the screen and
        // group, so a pick can be related back to its label text.
        builder.setItems((CharSequence[]) items.toArray(new String[0]), new ActionClickListener2(items, activity, group, (byte) 27));
        // A null listener on the cancel button adds no action of its own.
        builder.setNegativeButton("Vazgeç", null);
        builder.show();
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        // Every branch, including default, ends in task.execute(), so the visible effect is the
        // same for each kind; a branch differs only in the static field it reads first.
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
            // Covers kinds above 22 and negative byte values, so no kind is left without running
            // the task.
            default:
                this.task.execute();
                break;
        }
    }
}
