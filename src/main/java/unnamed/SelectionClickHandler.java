/*
 * Collects the neighbourhoods whose box is ticked and hands them to the callback as one Selection,
 * together with the province and districts. The kind field is stored, but onClick does not read
 * it.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 1: the region picker's last step is saved: the callback gets the province, its chosen
 * districts and the ticked "district/neighbourhood" options.
 */
public final class SelectionClickHandler implements DialogInterface.OnClickListener {
    public final byte kind;
    public final ActionFunction callback;
    public final String province;
    public final List districts;
    public final List options;
    public final boolean[] checked;

    public SelectionClickHandler(ActionFunction callback, String province, List districts, List options, boolean[] checked, byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.province = province;
        this.districts = districts;
        this.options = options;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArrayList neighbourhoods = new ArrayList();
        // checked runs parallel to options by index and must be at least options.size() long. With
        // options [a, b, c] and checked [true, false, true], the result is [a, c].
        for (int i = 0; i < this.options.size(); i++) {
            if (this.checked[i]) {
                neighbourhoods.add(this.options.get(i));
            }
        }
        // The list passed on is new, so it may be empty if nothing was ticked.
        this.callback.apply2(new Selection(this.province, this.districts, neighbourhoods));
    }
}
