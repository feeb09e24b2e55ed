package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Kind 8: a "… profiline geç" button: an approved kind of work becomes the phone's active one and
 * the listener is told; one still waiting for approval is only named as such.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final ProfileSwitchListener listener;
    public final Activity activity;
    public final ProfessionGroup group;
    public final byte kind;

    public SwitchClickListener(ProfileSwitchListener listener, Activity activity, ProfessionGroup group, byte kind) {
        this.listener = listener;
        this.activity = activity;
        this.group = group;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 8:
                if (!this.group.approved) {
                    ToastUtil.show(this.activity, this.group.label + " profiliniz onay bekliyor", 0);
                    return;
                }
                JobTypeManager.setActiveType(this.activity, this.group.name);
                this.listener.onSwitch(this.group);
                return;
        }
    }
}
