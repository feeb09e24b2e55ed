/*
 * Handles choices from two dialogs on the GirisActivity screen. Kind 0 opens one of two
 * registration screens. Any other kind stores a role session, then routes either to the manager
 * app or back into the login screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnolia.kurye.GirisActivity;
import com.ixnolia.kurye.RegisterActivity;

import java.util.Set;

public final class RoleDialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final GirisActivity activity;

    public RoleDialogClickListener(GirisActivity girisActivity, byte b) {
        this.kind = b;
        this.activity = girisActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.kind;
        GirisActivity girisActivity = this.activity;
        switch (b) {
            case 0:
                Set set = GirisActivity.managementRoles;
                // Index 0 opens the kurye RegisterActivity; any other index, including a button's
                // negative id, opens the yonetici one.
                girisActivity.startActivity(new Intent(girisActivity, i == 0 ? RegisterActivity.class : com.ixnolia.yonetici.RegisterActivity.class));
                return;
            default:
                Set set2 = GirisActivity.managementRoles;
                // Index 0 stores "patron". Any other index stores "kurye", restarts GirisActivity
                // with calisanBolumu true, and finishes the current instance so it is not left on
                // the back stack.
                if (i == 0) {
                    girisActivity.saveRoleSession("patron", true);
                    girisActivity.openManagerApp();
                    return;
                }
                girisActivity.saveRoleSession("kurye", true);
                girisActivity.startActivity(new Intent(girisActivity, GirisActivity.class).putExtra("calisanBolumu", true));
                girisActivity.finish();
                return;
        }
    }
}
