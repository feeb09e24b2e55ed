/*
 * Opens the address in whichever app handles a view Intent for it; if starting that app throws a
 * runtime exception, the screen says the address could not be opened.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ixnolia.yonetici.BaseActivity;

/** Kind 0: opens the address in the browser. */
public final class LinkOpener implements Task {
    public final byte kind;
    public final BaseActivity activity;
    public final String address;

    public LinkOpener(BaseActivity activity, String address, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.address = address;
    }

    @Override
    public final Object execute() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
        } catch (RuntimeException e) {
            activity.showMessage("Adres açılamadı.");
        }
        return UnitValue.INSTANCE;
    }
}
