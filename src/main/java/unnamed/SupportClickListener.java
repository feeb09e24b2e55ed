/*
 * One click handler for FirmalarimActivity, with the branch chosen by kind. Kind 0 calls setOpen
 * at once. Kind 1 builds a dialog with a number field whose positive button hands the field to
 * ClickHandler kind 7. Any other kind asks for confirmation before setOpen(false). setOpen sends
 * the acik flag and routes the outcome to FirmalarimResponseHandler with a success kind and a
 * failure kind.
 */
package unnamed;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.ixnolia.kurye.FirmalarimActivity;

import org.json.JSONObject;

/**
 * The self-employed courier section: 0 opens the registration, 1 applies to a firm in one's own
 * name (ClickHandler 7, kurye_destek_basvur), 2 closes the registration (kurye_esnaf_kaydi).
 */
public final class SupportClickListener implements View.OnClickListener {
    public final FirmalarimActivity activity;
    public final byte kind;

    public SupportClickListener(FirmalarimActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FirmalarimActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // 9 and 10 are the FirmalarimResponseHandler kinds used when opening succeeds and
                // when it fails.
                setOpen(true, 9, 10);
                return;
            case 1: {
                EditText number = new EditText(activity);
                number.setHint("Firma numarası");
                // Brings up the number keyboard for the firm number.
                number.setInputType(InputType.TYPE_CLASS_NUMBER);
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = (DialogParams) builder.params;
                params.title = "Firmaya başvur (kendi adınıza)";
                params.view = number;
                builder.setPositiveButton("Başvur", new ClickHandler(number, activity, (byte) 7));
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
                return;
            }
            // Every kind other than 0 and 1 reaches this branch, not only 2.
            default: {
                DialogBuilder builder = new DialogBuilder(activity);
                DialogParams params = (DialogParams) builder.params;
                params.title = "Esnaf kurye kaydını kapat";
                params.message = "Bağımsız esnaf kurye kaydınız kapatılsın mı? Firmalara kendi adınıza başvuramazsınız.";
                // Nothing is sent until the user confirms; 12 and 13 are the handler kinds for the
                // closing call's success and failure.
                builder.setPositiveButton("Kapat", (d, w) -> setOpen(false, 12, 13));
                builder.setNegativeButton("Vazgeç", null);
                builder.show();
            }
        }
    }

    private void setOpen(boolean open, int done, int failed) {
        try {
            ApiClient2.call("kurye_esnaf_kaydi", new JSONObject().put("acik", open))
                    .addOnSuccessListener(MainExecutor.INSTANCE, new FirmalarimResponseHandler(this.activity, (byte) done))
                    .addOnFailureListener(MainExecutor.INSTANCE, new FirmalarimResponseHandler(this.activity, (byte) failed));
        } catch (org.json.JSONException e) {
            // JSONObject.put with a boolean under a non-null name does not throw, so the checked
            // JSONException is wrapped unchecked rather than declared on setOpen.
            throw new IllegalStateException(e);
        }
    }
}
