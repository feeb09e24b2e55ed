/*
 * Copies the drawer's widgets into the filter fields of IlanlarActivity when clicked, then redraws
 * the ad list and closes the drawer. Every widget is read at click time. Text inputs become
 * nullable numbers. Single boxes become flags or hakedisTuru codes. Each map of boxes becomes the
 * set of its checked keys through checkedKeys.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.view.GravityCompat;

import com.ixnolia.kurye.IlanlarActivity;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/** "Filtrele" in the job-ad drawer: the drawer's choices become the screen's filters and the list is drawn again. */
public final class FilterApplyListener implements View.OnClickListener {
    public final IlanlarActivity activity;
    public final Adapter province;
    public final LinkedHashSet districts;
    public final LinkedHashSet neighbourhoods;
    public final EditText minFeeInput;
    public final EditText maxFeeInput;
    public final CheckBox perPackageBox;
    public final CheckBox hourlyBox;
    public final CheckBox salaryBox;
    public final CheckBox dailyBox;
    public final EditText distanceInput;
    public final LinkedHashMap vehicleBoxes;
    public final LinkedHashMap professionBoxes;
    public final CheckBox fullTimeBox;
    public final CheckBox noExperienceBox;
    public final LinkedHashMap workTypeBoxes;

    public FilterApplyListener(IlanlarActivity activity, Adapter province, LinkedHashSet districts, LinkedHashSet neighbourhoods,
            EditText minFeeInput, EditText maxFeeInput, CheckBox perPackageBox, CheckBox hourlyBox, CheckBox salaryBox,
            CheckBox dailyBox, EditText distanceInput, LinkedHashMap vehicleBoxes, LinkedHashMap professionBoxes,
            CheckBox fullTimeBox, CheckBox noExperienceBox, LinkedHashMap workTypeBoxes) {
        this.activity = activity;
        this.province = province;
        this.districts = districts;
        this.neighbourhoods = neighbourhoods;
        this.minFeeInput = minFeeInput;
        this.maxFeeInput = maxFeeInput;
        this.perPackageBox = perPackageBox;
        this.hourlyBox = hourlyBox;
        this.salaryBox = salaryBox;
        this.dailyBox = dailyBox;
        this.distanceInput = distanceInput;
        this.vehicleBoxes = vehicleBoxes;
        this.professionBoxes = professionBoxes;
        this.fullTimeBox = fullTimeBox;
        this.noExperienceBox = noExperienceBox;
        this.workTypeBoxes = workTypeBoxes;
    }

    @Override
    public final void onClick(View view) {
        IlanlarActivity a = this.activity;
        Object il = this.province.value;
        // A province adapter with no value gives an empty string instead of null, the same value
        // FilterClearListener stores for "all provinces".
        a.selectedIl = il == null ? "" : il.toString();
        // The screen filters ads by these sets: districts against an ad's ilceler, neighbourhoods
        // against its mahalleler.
        a.selectedIller.clear();
        // Each set is cleared before addAll, so a place removed in the drawer does not stay in the
        // filter.
        a.selectedIller.addAll(this.districts);
        a.selectedIlceler.clear();
        a.selectedIlceler.addAll(this.neighbourhoods);
        a.minFee = NumberParser.toDoubleOrNull(this.minFeeInput.getText().toString().trim());
        a.maxFee = NumberParser.toDoubleOrNull(this.maxFeeInput.getText().toString().trim());
        // The ads' hakedisTuru codes.
        a.selectedHakedisTurleri.clear();
        if (this.perPackageBox.isChecked()) a.selectedHakedisTurleri.add("paketBasi");
        if (this.hourlyBox.isChecked()) a.selectedHakedisTurleri.add("saatlik");
        if (this.salaryBox.isChecked()) a.selectedHakedisTurleri.add("maas");
        a.onlyDailyJobs = this.dailyBox.isChecked();
        // Commas become dots first, so a distance typed as "2,5" is parsed from "2.5".
        a.maxPackageDistance = NumberParser.toDoubleOrNull(this.distanceInput.getText().toString().trim().replace(',', '.'));
        checkedKeys(this.vehicleBoxes, a.selectedAracTurleri);
        // Without profession boxes (no ads when the drawer was built) the job-type choice stays.
        if (!this.professionBoxes.isEmpty()) {
            checkedKeys(this.professionBoxes, a.selectedMeslekler);
        }

        a.fullTimeOnly = this.fullTimeBox.isChecked();
        a.noExperienceOnly = this.noExperienceBox.isChecked();
        checkedKeys(this.workTypeBoxes, a.selectedCalismaSekilleri);
        // Every filter is assigned before renderIlanlar runs, so the redraw sees the whole new
        // state. The drawer is closed only when the activity has one.
        a.renderIlanlar();
        if (a.drawerLayout != null) {
            a.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /** The set gets the keys of the checked boxes. */
    public static void checkedKeys(LinkedHashMap boxes, LinkedHashSet into) {
        // The target is emptied first, so keys of boxes unchecked since the last apply drop out.
        // Keys are added in the map's insertion order. Each map value must be a CheckBox, or the
        // cast fails.
        into.clear();
        for (Object entry : boxes.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (((CheckBox) e.getValue()).isChecked()) {
                into.add(e.getKey());
            }
        }
    }
}
