package unnamed;

import android.widget.Toast;

import com.ixnolia.yonetici.ProfilActivity;

/** A failed step of the manager profile, with the server's reason; kind 4: a document upload. */
public final class ProfilErrorCallback implements FailureConsumer {
    public final byte kind;
    public final Object activity;

    public ProfilErrorCallback(ProfilActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 4: {
                ProfilActivity activity = (ProfilActivity) this.activity;
                Toast.makeText(activity, ProfilActivity.getErrorMessage(exception), Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
