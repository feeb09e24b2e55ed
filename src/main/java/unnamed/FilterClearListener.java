/*
 * Resets the drawer's widgets and the filter fields of IlanlarActivity in one click, so the drawer
 * and the list agree afterwards. The constructor groups the widgets by sort into arrays, and
 * onClick resets each group in a loop. The activity's fields are then set to their empty state: a
 * blank province, empty sets, null bounds and false flags. selectTur(null) ends the click.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixnolia.kurye.IlanlarActivity;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/** "Temizle" in the job-ad drawer: every choice goes back to its start and the list shows all ads again. */
public final class FilterClearListener implements View.OnClickListener {
    public final Adapter province;
    public final Button provinceButton;
    public final LinkedHashSet districts;
    public final Button districtButton;
    public final LinkedHashSet neighbourhoods;
    public final Button neighbourhoodButton;
    public final EditText[] inputs;
    public final CheckBox[] boxes;
    public final LinkedHashMap[] boxGroups;
    public final IlanlarActivity activity;

    public FilterClearListener(Adapter province, Button provinceButton, LinkedHashSet districts, Button districtButton,
            LinkedHashSet neighbourhoods, Button neighbourhoodButton, EditText minFeeInput, EditText maxFeeInput,
            EditText distanceInput, CheckBox perPackageBox, CheckBox hourlyBox, CheckBox salaryBox, CheckBox dailyBox,
            CheckBox fullTimeBox, CheckBox noExperienceBox, LinkedHashMap workTypeBoxes, LinkedHashMap vehicleBoxes,
            LinkedHashMap professionBoxes, IlanlarActivity activity) {
        this.province = province;
        this.provinceButton = provinceButton;
        this.districts = districts;
        this.districtButton = districtButton;
        this.neighbourhoods = neighbourhoods;
        this.neighbourhoodButton = neighbourhoodButton;
        // Order inside each array carries no meaning; only membership matters to the reset loops.
        this.inputs = new EditText[]{minFeeInput, maxFeeInput, distanceInput};
        this.boxes = new CheckBox[]{perPackageBox, hourlyBox, salaryBox, dailyBox, fullTimeBox, noExperienceBox};
        this.boxGroups = new LinkedHashMap[]{workTypeBoxes, vehicleBoxes, professionBoxes};
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.province.value = "";
        this.provinceButton.setText("İl Seç (hepsi)");
        this.districts.clear();
        // The district and neighbourhood buttons are disabled because each needs the level above
        // chosen first, as their new texts say.
        this.districtButton.setEnabled(false);
        this.districtButton.setText("İlçe Seç (önce İl seçin)");
        this.neighbourhoods.clear();
        this.neighbourhoodButton.setEnabled(false);
        this.neighbourhoodButton.setText("Mahalle Seç (önce İlçe seçin)");
        for (EditText input : this.inputs) {
            input.setText("");
        }
        for (CheckBox box : this.boxes) {
            box.setChecked(false);
        }
        // Only the boxes are unchecked; the map keys stay, so each group keeps its options for the
        // next use.
        for (LinkedHashMap group : this.boxGroups) {
            for (Object box : group.values()) {
                ((CheckBox) box).setChecked(false);
            }
        }
        IlanlarActivity a = this.activity;
        // The activity's filters are reset here as well, so the list drops them without waiting
        // for an apply click.
        a.selectedIl = "";
        a.selectedIller.clear();
        a.selectedIlceler.clear();
        a.minFee = null;
        a.maxFee = null;
        a.selectedHakedisTurleri.clear();
        a.onlyDailyJobs = false;
        a.maxPackageDistance = null;
        a.selectedAracTurleri.clear();
        a.selectedMeslekler.clear();
        a.fullTimeOnly = false;
        a.noExperienceOnly = false;
        a.selectedCalismaSekilleri.clear();
        // Called last, once every filter field is already empty.
        a.selectTur(null);
    }
}
