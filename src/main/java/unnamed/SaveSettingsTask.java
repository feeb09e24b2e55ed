package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;

import com.ixnolia.yonetici.AyarlarActivity;

/** The dispatch settings' save (ActivityTask kind 2) under the name the dispatch form uses. */
public final class SaveSettingsTask implements Task {
    private final ActivityTask save;

    public SaveSettingsTask(AyarlarActivity activity, Adapter mode, EditText maxPackages, CheckBox hideWaiting, CheckBox pickupOnRoute, CheckBox freeShift) {
        this.save = new ActivityTask(activity, mode, maxPackages, hideWaiting, pickupOnRoute, freeShift);
    }

    @Override
    public final Object execute() {
        return save.execute();
    }
}
