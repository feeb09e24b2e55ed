/*
 * Handles a dialog click by sending one of three requests, chosen by type. The nine fields are
 * untyped slots whose meaning depends on type: the names fit type 1, while type 0 and the default
 * branch cast the same slots to other views and objects, so constructor argument order must match
 * the branch. Each branch reads the form, builds a JSONObject and hands it to a request call with
 * success and failure listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.yonetici.BaseActivity;
import com.ixnolia.yonetici.GuvenlikActivity;
import com.ixnolia.yonetici.PaketYonetimActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class DialogSubmitListener implements DialogInterface.OnClickListener {
    public final byte type;
    public final Object nameField;
    public final KeyEvent.Callback addressField;
    public final Object cameraField;
    public final Object context;
    public final Object checkBox;
    public final Object params;
    public final Object items;
    public final Object spinner;

    /**
     * Fills the slots in argument order for any type; the casts in onClick decide what each slot
     * must hold for that type.
     */
    public DialogSubmitListener(Object nameField, KeyEvent.Callback addressField, Object cameraField, Object context, Object checkBox, Object params, KeyEvent.Callback items, Object spinner, byte type) {
        this.type = type;
        this.nameField = nameField;
        this.addressField = addressField;
        this.cameraField = cameraField;
        this.context = context;
        this.checkBox = checkBox;
        this.params = params;
        this.items = items;
        this.spinner = spinner;
    }

    /**
     * Fixes type 1 and places each argument in the slot that branch reads.
     */
    public DialogSubmitListener(GuvenlikActivity context, Map params, EditText nameField, ArrayList items, Spinner spinner, EditText addressField, EditText cameraField, CheckBox checkBox) {
        this.type = 1;
        this.context = context;
        this.params = params;
        this.nameField = nameField;
        this.items = items;
        this.spinner = spinner;
        this.addressField = addressField;
        this.cameraField = cameraField;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            switch (this.type) {
                case 0: {
                    EditText titleInput = (EditText) this.nameField;
                    EditText taxNumberInput = (EditText) this.addressField;
                    EditText taxOfficeInput = (EditText) this.cameraField;
                    EditText addressInput = (EditText) this.context;
                    CompoundButton eArchiveCheck = (CheckBox) this.checkBox;
                    CompoundButton eSignatureCheck = (CheckBox) this.params;
                    Activity activity = (Activity) this.items;
                    Task formState = (Task) this.spinner;

                    // The nested putText calls add fields in the order unvan, vkn, vergi_dairesi
                    // and adres, followed by the two checkbox flags e_arsiv and e_imza.
                    JSONObject payload = FormHelpers.putText(addressInput,
                            FormHelpers.putText(taxOfficeInput,
                                    FormHelpers.putText(taxNumberInput,
                                            FormHelpers.putText(titleInput, new JSONObject(), "unvan"), "vkn"),
                                    "vergi_dairesi"), "adres")
                            .put("e_arsiv", eArchiveCheck.isChecked())
                            .put("e_imza", eSignatureCheck.isChecked());
                    // The request goes to kurye_esnaf_kaydet. Successes run on MainExecutor.MAIN
                    // through QueryCallback with formState, and failures go to
                    // ActivityErrorListener.
                    Task2 task = ApiClient2.create("kurye_esnaf_kaydet", payload);
                    QueryCallback successListener = new QueryCallback(activity, formState, (byte) 11);
                    task.onSuccess(MainExecutor.MAIN, successListener);
                    task.onFailure(new ActivityErrorListener(activity, (byte) 19));
                    return;
                }
                case 1: {
                    GuvenlikActivity securityActivity = (GuvenlikActivity) this.context;
                    Map map = (Map) this.params;
                    EditText nameInput = (EditText) this.nameField;
                    ArrayList typeCodes = (ArrayList) this.items;
                    Spinner typeSpinner = (Spinner) this.spinner;
                    EditText locationInput = (EditText) this.addressField;
                    EditText cameraUrlInput = (EditText) this.cameraField;
                    CheckBox activeCheck = (CheckBox) this.checkBox;
                    int i2 = GuvenlikActivity.CODE;

                    JSONObject payload = new JSONObject();
                    // cihaz stays JSON null unless params holds an id, in which case it is sent as
                    // a long, so a missing map or id sends null.
                    Object deviceId = JSONObject.NULL;
                    if (map != null) {
                        Object id = map.get("id");
                        if (id != null) {
                            deviceId = Long.valueOf((long) BaseActivity.asLong(id));
                        }
                    }
                    JSONObject withName = FormHelpers.putText(nameInput, payload.put("cihaz", deviceId), "ad");

                    // getSelectedItemPosition returns -1 when nothing is selected. That value, and
                    // any position past typeCodes, falls back to "diger"; for example, position 3
                    // with three codes falls back.
                    int selectedPosition = typeSpinner.getSelectedItemPosition();
                    Object typeValue = "diger";
                    if (selectedPosition >= 0 && selectedPosition < typeCodes.size()) {
                        typeValue = typeCodes.get(selectedPosition);
                    }
                    JSONObject withLocation = FormHelpers.putText(locationInput, withName.put("tur", typeValue), "konum");

                    // An empty trimmed camera address is sent as JSON null rather than as an empty
                    // string.
                    String cameraUrl = AppUtils.getTrimmedText(cameraUrlInput);
                    Object cameraValue = cameraUrl.length() == 0 ? JSONObject.NULL : cameraUrl;
                    JSONObject finalPayload = withLocation.put("kamera_adresi", cameraValue)
                            .put("aktif", activeCheck.isChecked());

                    // Sent through the activity's own sendRequest, with SecurityMapUpdater
                    // handling the response.
                    securityActivity.sendRequest("guvenlik_cihazi_kaydet", finalPayload, new SecurityMapUpdater(securityActivity, (byte) 3));
                    return;
                }
                default: {
                    List list = (List) this.nameField;
                    PaketYonetimActivity packageActivity = (PaketYonetimActivity) this.addressField;
                    ItemFlags parsedOpts = (ItemFlags) this.cameraField;
                    String t = (String) this.context;
                    ArrayList alreadyAssigned = (ArrayList) this.checkBox;
                    List list2 = (List) this.params;
                    TextView statusView = (TextView) this.items;
                    LinearLayout container = (LinearLayout) this.spinner;

                    // i, the clicked position, must index list. Each KeyValue supplies the id as
                    // its key and the shown name as its value.
                    String id = (String) ((KeyValue) list.get(i)).key;
                    String name = (String) ((KeyValue) list.get(i)).value;

                    // When canAssign refuses, a long toast names the entry and maxPendingPackages,
                    // and nothing is sent. Otherwise CourierAssignmentHelper.assign runs with an
                    // ActivityTask holding the views and lists it needs.
                    boolean canAssignCourier = CourierAssignmentHelper.canAssign(packageActivity, id);
                    if (!canAssignCourier) {
                        Toast.makeText(packageActivity, name + " dolu (en fazla " + packageActivity.maxPendingPackages + " bekleyen paket)", Toast.LENGTH_LONG).show();
                    } else {
                        ActivityTask task = new ActivityTask(container, statusView, packageActivity, t, alreadyAssigned, list2);
                        CourierAssignmentHelper.assign(packageActivity, id, parsedOpts, task);
                    }
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
