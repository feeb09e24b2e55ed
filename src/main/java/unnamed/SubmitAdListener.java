/*
 * Validates the ad form on click and turns its widgets into the values an ad post needs. The
 * checks run in order (city and fee, districts, phone, then days unless continuous is on), and
 * each failure stops with a short toast. Radio choices are then mapped to payment and owner types,
 * and vehicles are labeled with the owner. Next the three numeric fees are parsed and the schedule
 * and location strings are built. Finally it queries the ilanlar collection for the owner key, and
 * the fetch hands every value and the form widgets to PostAdTask.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import com.ixnolia.yonetici.IlanVerActivity;

import java.util.ArrayList;
import java.util.List;

public final class SubmitAdListener implements View.OnClickListener {
    /**
     * Holds the chosen city; its value must be a non-null String when the click arrives.
     */
    public final Adapter cityRef;
    public final EditText feeInput;
    public final EditText phoneInput;
    public final IlanVerActivity activity;
    public final Switch continuousSwitch;
    public final RadioGroup paymentTypeGroup;
    public final RadioGroup vehicleOwnerGroup;
    public final EditText hourlyFeeInput;
    public final EditText packageFeeInput;
    public final EditText kmPerPackageInput;
    public final Spinner spinner;
    public final Switch optionSwitch;
    public final Switch secondOptionSwitch;
    public final Switch thirdOptionSwitch;
    public final EditText noteInput;
    public final List items;
    public final ArrayList itemList;
    public final RadioGroup extraGroup;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final LinearLayout container;

    public SubmitAdListener(Adapter cityRef, EditText feeInput, EditText phoneInput, IlanVerActivity activity,
            Switch continuousSwitch, RadioGroup paymentTypeGroup, RadioGroup vehicleOwnerGroup,
            EditText hourlyFeeInput, EditText packageFeeInput, EditText kmPerPackageInput, Spinner spinner,
            Switch optionSwitch, Switch secondOptionSwitch, Switch thirdOptionSwitch, EditText noteInput,
            List items, ArrayList itemList, RadioGroup extraGroup, Button primaryButton, Button secondaryButton,
            LinearLayout container) {
        this.cityRef = cityRef;
        this.feeInput = feeInput;
        this.phoneInput = phoneInput;
        this.activity = activity;
        this.continuousSwitch = continuousSwitch;
        this.paymentTypeGroup = paymentTypeGroup;
        this.vehicleOwnerGroup = vehicleOwnerGroup;
        this.hourlyFeeInput = hourlyFeeInput;
        this.packageFeeInput = packageFeeInput;
        this.kmPerPackageInput = kmPerPackageInput;
        this.spinner = spinner;
        this.optionSwitch = optionSwitch;
        this.secondOptionSwitch = secondOptionSwitch;
        this.thirdOptionSwitch = thirdOptionSwitch;
        this.noteInput = noteInput;
        this.items = items;
        this.itemList = itemList;
        this.extraGroup = extraGroup;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        Adapter cityRef = this.cityRef;
        String sehir = (String) cityRef.value;
        EditText feeInput = this.feeInput;
        String ucret = AppUtils.getTrimmedText(feeInput);
        String phone = AppUtils.getTrimmedText(phoneInput);
        IlanVerActivity activity = this.activity;
        // Fee and phone are trimmed, the city is not. A blank city or fee stops the click before
        // any other check.
        if (sehir.length() == 0 || ucret.length() == 0) {
            Toast.makeText(activity, "İl ve ücret boş olamaz", 0).show();
            return;
        }
        // Both lists come from the activity and are used as they are; only districts must be
        // non-empty.
        ArrayList districts = activity.selectedDistricts;
        ArrayList neighborhoods = activity.selectedNeighborhoods;
        if (districts.isEmpty()) {
            Toast.makeText(activity, "En az bir ilçe seçin", 0).show();
            return;
        }
        if (phone.length() == 0) {
            Toast.makeText(activity, "Telefon numaranız bulunamadı, hesabınızı kontrol edin", 0).show();
            return;
        }
        Iterable dayNames = (Iterable) activity.dayNames;
        ArrayList selectedDays = new ArrayList<>();
        // Walks activity.dayNames instead of the map, so the chosen days keep that list's order.
        // Names without a checkbox are skipped.
        for (Object day : dayNames) {
            CompoundButton button = (CheckBox) activity.dayCheckBoxes.get((String) day);
            if (button != null && button.isChecked()) {
                selectedDays.add(day);
            }
        }
        Switch continuousSwitch = this.continuousSwitch;
        // Continuous overrides the day choice: while it is checked, an empty day list passes.
        if (!continuousSwitch.isChecked() && selectedDays.isEmpty()) {
            Toast.makeText(activity, "En az bir gün seçin ya da Sürekli işaretleyin", 0).show();
            return;
        }
        // Radio button ids are assigned in code, not from resources
        int paymentId = paymentTypeGroup.getCheckedRadioButtonId();
        String paymentType;
        // 1002 maps to saatlik and 1003 to maas. Every other id maps to paketBasi, including -1,
        // which the group returns when nothing is checked.
        if (paymentId != 1002) {
            if (paymentId != 1003) {
                paymentType = "paketBasi";
            } else {
                paymentType = "maas";
            }
        } else {
            paymentType = "saatlik";
        }
        // The label follows the payment type: Saatlik for saatlik and Paket Başı for paketBasi.
        String paymentLabel = paymentType.equals("saatlik") ? "Saatlik" : paymentType.equals("maas") ? "" : "Paket Başı";
        Iterable vehicleTypes = (Iterable) activity.vehicleTypes;
        ArrayList selectedVehicles = new ArrayList<>();
        for (Object vehicle : vehicleTypes) {
            CompoundButton button = (CheckBox) activity.vehicleCheckBoxes.get((String) vehicle);
            if (button != null && button.isChecked()) {
                selectedVehicles.add(vehicle);
            }
        }
        RadioGroup ownerGroup = this.vehicleOwnerGroup;
        int ownerId = ownerGroup.getCheckedRadioButtonId();
        String ownerLabel = "";
        String ownerType;
        // 3001 maps to sirket and 3002 to kendi. Any other id leaves no owner type, hence no
        // label, so vehicle names pass through unchanged.
        if (ownerId != 3001) {
            if (ownerId != 3002) {
                ownerType = "";
            } else {
                ownerType = "kendi";
            }
        } else {
            ownerType = "sirket";
        }
        if (ownerType.equals("sirket")) {
            ownerLabel = "Şirket";
        } else if (ownerType.equals("kendi")) {
            ownerLabel = "Kendi";
        }
        // Display names follow the order of selection. With owner Şirket, Motor becomes "Şirket
        // Motoru" and Bisiklet "Şirket Bisikleti". Names not listed are used as their own suffix,
        // so Tır gives "Şirket Tır".
        ArrayList vehicleLabels = new ArrayList<>(SizeUtils.collectionSizeOrDefault(selectedVehicles));
        int size = selectedVehicles.size();
        int index = 0;
        while (index < size) {
            Object element = selectedVehicles.get(index);
            index++;
            String vehicle = (String) element;
            if (ownerLabel.length() != 0) {
                String suffix;
                switch (vehicle) {
                    case "Kamyon":
                        suffix = "";
                        break;
                    case "Yaya":
                        suffix = "";
                        break;
                    case "Araba":
                        suffix = "Arabası";
                        break;
                    case "Motor":
                        suffix = "Motoru";
                        break;
                    case "Kamyonet":
                        suffix = "Kamyoneti";
                        break;
                    case "Bisiklet":
                        suffix = "Bisikleti";
                        break;
                    default:
                        suffix = vehicle;
                        break;
                }
                if (vehicle.equals("")) {
                    vehicle = "";
                } else {
                    vehicle = new StringBuilder(ownerLabel).append(' ').append(suffix).toString();
                }
            }
            vehicleLabels.add(vehicle);
        }
        boolean perPackage = paymentType.equals("paketBasi");
        EditText hourlyFeeInput = this.hourlyFeeInput;
        double kmPerPackage = 0.0;
        Double parsedHourlyFee;
        double hourlyFee;
        // The hourly fee is read only for payment types other than per-package. It, the package
        // fee and the km per package all fall back to 0.0 when parsing gives null.
        if (!perPackage && (parsedHourlyFee = NumberParser.toDoubleOrNull(
                TextTrimmer.trim(hourlyFeeInput.getText().toString()).toString())) != null) {
            hourlyFee = parsedHourlyFee;
        } else {
            hourlyFee = 0.0;
        }
        EditText packageFeeInput = this.packageFeeInput;
        Double parsedPackageFee = NumberParser.toDoubleOrNull(TextTrimmer.trim(packageFeeInput.getText().toString()).toString());
        double packageFee = parsedPackageFee != null ? parsedPackageFee.doubleValue() : 0.0;
        EditText kmPerPackageInput = this.kmPerPackageInput;
        Double parsedKm = NumberParser.toDoubleOrNull(TextTrimmer.trim(kmPerPackageInput.getText().toString()).toString());
        if (parsedKm != null) {
            kmPerPackage = parsedKm;
        }
        String scheduleValue;
        // Continuous gives a fixed text. Otherwise the days are joined by comma and space, then
        // the start and end times follow in parentheses, so Pazartesi and Cuma from 09:00 to 18:00
        // read "Pazartesi, Cuma (09:00-18:00)".
        if (continuousSwitch.isChecked()) {
            scheduleValue = "Sürekli (Her Gün)";
        } else {
            scheduleValue = AppUtils.appendAndBuild(new StringBuilder(ListUtils3.joinToString(selectedDays, ", ", null, 62))
                    .append(" (").append(activity.startTime).append('-'), activity.endTime, ')');
        }
        // Location reads city / districts / neighborhoods, so İzmir with districts Konak and
        // Bornova and no neighborhood gives "İzmir / Konak, Bornova".
        StringBuilder sb = new StringBuilder(sehir);
        if (!districts.isEmpty()) {
            sb.append(" / ".concat(ListUtils3.joinToString(districts, ", ", null, 62)));
        }
        if (!neighborhoods.isEmpty()) {
            sb.append(" / ".concat(ListUtils3.joinToString(neighborhoods, ", ", null, 62)));
        }
        String locationValue = sb.toString();
        // A fresh DataStore, built from EmptyItems.INSTANCE and null, serves only this query.
        DataStore dataStore = new DataStore(EmptyItems.INSTANCE, null);
        // A missing owner id ends the click silently, after validation but before any query.
        String key = activity.ownerId;
        if (key == null) {
            return;
        }
        // The query on ilanlar is narrowed by the owner key. PostAdTask gets the parsed values,
        // the raw selections and the widgets, and fetch hands it the query result.
        DataQuery query = dataStore.collection("ilanlar").where("", "alan").where(key, "esit");
        PostAdTask task = new PostAdTask(activity, dataStore, key, spinner, phone, locationValue, ucret, paymentLabel,
                hourlyFee, packageFee, kmPerPackage, scheduleValue, optionSwitch, vehicleLabels, this.secondOptionSwitch,
                thirdOptionSwitch, sehir, paymentType, continuousSwitch, selectedDays, selectedVehicles, ownerType,
                noteInput, items, this.itemList, extraGroup, cityRef, primaryButton, secondaryButton, feeInput,
                hourlyFeeInput, packageFeeInput, kmPerPackageInput, ownerGroup, container);
        query.fetch(task);
    }
}
