package unnamed;

import android.widget.EditText;

import com.ixnolia.yonetici.AraclarActivity;
import com.ixnolia.yonetici.BaseActivity;

import org.json.JSONObject;

public final class VehicleSaveTask implements ResultFunction {
	public final EditText plateInput;
    public final EditText brandInput;
    public final EditText modelInput;
    public final EditText extraTextInput;
    public final Choice extraChoice;
    public final Choice fuelTypeSpinner;
    public final Choice ownershipSpinner;
    public final Choice driverPhoneSpinner;
    public final Choice statusSpinner;
    public final EditText secondaryTextInput;
	public final Choice inspectionDateSpinner;
    public final Choice insuranceDateSpinner;
    public final Choice additionalChoice;
    public final Choice extraSpinner;
    public final EditText maintenanceKmInput;
    public final EditText maintenanceMonthInput;
    public final EditText additionalTextInput;
    public final Choice lastMaintenanceDate;
    public final EditText trailingTextInput;
    public final AraclarActivity activity;
    public final Long vehicleId;

    @Override
    public final Object apply2(Object obj) {
        try {
            Task it = (Task) obj;
            int i = AraclarActivity.requestCode;
            JSONObject object = new JSONObject();
            String plaka = MapStringHelper.textOf(this.plateInput).toUpperCase(BaseActivity.LOCALE);
            JSONObject object1 = object.put("plaka", plaka);
            JSONObject object2 = ApiClient.putText(brandInput, object1, "marka");
            JSONObject object3 = ApiClient.putText(modelInput, object2, "model");
            JSONObject object4 = ApiClient.putText(extraTextInput, object3, "").put("", extraChoice.selectedValue())
                    .put("yakit", fuelTypeSpinner.selectedValue()).put("sahiplik", ownershipSpinner.selectedValue())
                    .put("surucuTel", driverPhoneSpinner.selectedValue()).put("durum", statusSpinner.selectedValue());
            JSONObject object5 = ApiClient.putText(secondaryTextInput, object4, "")
                    .put("muayene", (String) inspectionDateSpinner.value)
                    .put("sigorta", (String) insuranceDateSpinner.value)
                    .put("", (String) additionalChoice.value).put("", (String) extraSpinner.value);
            JSONObject object6 = ApiClient.putText(maintenanceKmInput, object5, "bakimKm");
            JSONObject object7 = ApiClient.putText(maintenanceMonthInput, object6, "bakimAy");
            JSONObject object8 = ApiClient.putText(additionalTextInput, object7, "")
                    .put("sonBakimTarih", (String) lastMaintenanceDate.value);
            JSONObject object9 = ApiClient.putText(trailingTextInput, object8, "");
            Object id = this.vehicleId;
            JSONObject wrapper = new JSONObject().put("", id == null ? JSONObject.NULL : id).put("", object9);
            BaseActivity target = activity;
            target.sendRequest("arac_kaydet", wrapper, new RequestCallback(it, target, (byte) 1));
            return UnitValue.INSTANCE;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public VehicleSaveTask(EditText editText, EditText editText2, EditText editText3, EditText editText4, Choice choice, Choice choice2, Choice choice3, Choice choice4, Choice choice5, EditText editText5, Choice choice6, Choice choice7, Choice choice8, Choice choice9, EditText editText6, EditText editText7, EditText editText8, Choice choice10, EditText editText9, AraclarActivity araclarActivity, Long l) {
		this.plateInput = editText;
        this.brandInput = editText2;
        this.modelInput = editText3;
        this.extraTextInput = editText4;
        this.extraChoice = choice;
        this.fuelTypeSpinner = choice2;
        this.ownershipSpinner = choice3;
		this.driverPhoneSpinner = choice4;
		this.statusSpinner = choice5;
		this.secondaryTextInput = editText5;
		this.inspectionDateSpinner = choice6;
		this.insuranceDateSpinner = choice7;
		this.additionalChoice = choice8;
		this.extraSpinner = choice9;
		this.maintenanceKmInput = editText6;
		this.maintenanceMonthInput = editText7;
		this.additionalTextInput = editText8;
        this.lastMaintenanceDate = choice10;
        this.trailingTextInput = editText9;
        this.activity = araclarActivity;
        this.vehicleId = l;
    }
}
