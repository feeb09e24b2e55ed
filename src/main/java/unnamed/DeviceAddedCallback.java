/*
 * Success callback for adding a company device. Only kind 1 acts: it shows a long toast telling
 * the user to enter the code on the tablet, then runs ProfileAction kind 1 so the list is read
 * again.
 */
package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.ProfilActivity;

/** Kind 1: a company device was added; the list is shown again with its pairing code. */
public final class DeviceAddedCallback implements SuccessCallback {
    public final byte kind;
    public final ProfilActivity activity;
    public final String companyCode;

    public DeviceAddedCallback(ProfilActivity activity, String companyCode, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.companyCode = companyCode;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1:
                // Skipped when the profile screen is finishing, so neither the toast nor the
                // reload runs against a closing activity.
                if (!this.activity.isFinishing()) {
                    Toast.makeText(this.activity, "Cihaz eklendi; tablette bu kodu girin.", Toast.LENGTH_LONG).show();
                    new ProfileAction(this.activity, (byte) 1).execute();
                }
                return;
        }
    }
}
