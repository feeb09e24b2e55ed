package unnamed;

import android.view.View;

import com.ixnolia.kurye.MesailerActivity;

/** The week buttons of the shift program: 0 the next week, 1 the week before (at most 16 back). */
public final class WeekButtonListener implements View.OnClickListener {
    public final MesailerActivity activity;
    public final byte kind;

    public WeekButtonListener(MesailerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.weekOffset++;
                break;
            case 1:
                if (this.activity.weekOffset <= -16) return;
                this.activity.weekOffset--;
                break;
        }
        this.activity.renderWeek();
    }
}
