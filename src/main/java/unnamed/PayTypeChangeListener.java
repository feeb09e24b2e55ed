/*
 * Holds the settings form's pay-rule views and flags, and each time apply2 is given a pay type it
 * stores that type in the shared selected holder and then hands the holder, every stored view, the
 * activity, otherType and the esnaf flag to AyarlarActivity.updateFields. It returns UnitValue, so
 * it can serve wherever an ActionFunction is expected.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnolia.yonetici.AyarlarActivity;

/** A pay rule type was chosen: the form shows that type's fields. */
public final class PayTypeChangeListener implements ActionFunction {
    public final Adapter selected;
    /**
     * One text field per pay setting; each type change passes all of them, unchanged, to
     * updateFields.
     */
    public final EditText hourly, perPackage, kmPackage, onlyPackage, resetDay, salary, monthlyPackage;
    public final LinearLayout fields;
    public final AyarlarActivity activity;
    public final String otherType;
    public final boolean esnaf;

    public PayTypeChangeListener(Adapter selected, EditText hourly, EditText perPackage, EditText kmPackage, EditText onlyPackage,
                                 EditText resetDay, EditText salary, EditText monthlyPackage, LinearLayout fields,
                                 AyarlarActivity activity, String otherType, boolean esnaf) {
        this.selected = selected;
        this.hourly = hourly;
        this.perPackage = perPackage;
        this.kmPackage = kmPackage;
        this.onlyPackage = onlyPackage;
        this.resetDay = resetDay;
        this.salary = salary;
        this.monthlyPackage = monthlyPackage;
        this.fields = fields;
        this.activity = activity;
        this.otherType = otherType;
        this.esnaf = esnaf;
    }

    @Override
    public final Object apply2(Object type) {
        // Set before updateFields is called, because that call receives the holder rather than the
        // type itself.
        selected.value = type;
        AyarlarActivity.updateFields(selected, hourly, perPackage, kmPackage, onlyPackage, resetDay, salary, monthlyPackage, fields,
                activity, otherType, esnaf);
        return UnitValue.INSTANCE;
    }
}
