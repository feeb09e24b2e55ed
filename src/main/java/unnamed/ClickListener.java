package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.RegisterActivity;

/** Click actions of the app's screens; the tag picks the action. */
public final class ClickListener implements View.OnClickListener, Task {
    public final byte kind;
    public final Object owner;

    public ClickListener(RegisterActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
    }

    public ClickListener(byte kind, MainActivity activity, boolean flag) {
        this.kind = kind;
        this.owner = activity;
    }

    /** The steps run without a click. */
    @Override
    public final Object execute() {
        switch (this.kind) {
            case 19: {
                // The session has ended on the server: the courier's saved account goes and the
                // login screen opens alone.
                MainActivity activity = (MainActivity) this.owner;
                for (String name : new String[]{"oturum", "hesap_kurye", "kurye"}) {
                    activity.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
                }
                activity.startActivity(new Intent(activity, GirisActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
                break;
            }
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 23: {
                // The registration form's "Aydınlatma Metni": the text is on the company's site.
                RegisterActivity activity = (RegisterActivity) this.owner;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/aydinlatma-metni")));
                return;
            }
        }
    }
}
