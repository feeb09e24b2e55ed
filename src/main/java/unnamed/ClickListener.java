package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnolia.kurye.RegisterActivity;

/** Click actions of the app's screens; the tag picks the action. */
public final class ClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object owner;

    public ClickListener(RegisterActivity activity, byte kind) {
        this.kind = kind;
        this.owner = activity;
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
