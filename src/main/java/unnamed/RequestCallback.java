package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.ProfilActivity;

/** A company-device request of the manager profile went through (kind 1): the list is read again. */
public final class RequestCallback implements SuccessCallback {
    public final byte kind;
    public final ProfilActivity activity;
    public final String companyCode;

    public RequestCallback(ProfilActivity activity, String companyCode, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.companyCode = companyCode;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1:
                if (!this.activity.isFinishing()) {
                    Toast.makeText(this.activity, "Kaydedildi", Toast.LENGTH_SHORT).show();
                    new ProfileAction(this.activity, (byte) 1).execute();
                }
                return;
        }
    }
}
