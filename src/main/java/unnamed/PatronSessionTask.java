/*
 * Runs the patron screen's two jobs, chosen by mode. Mode 0 signs out, clears the stored
 * preference files of both the patron and courier roles, opens the login screen in a fresh task
 * and finishes this screen. Any other mode requests "isletme_profillerim" and routes the outcome
 * to PatronCallback 4 on success and 5 on failure. Both return the same result object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.PatronActivity;

import java.util.Iterator;
import java.util.List;

/** Patron ekranı işleri: çıkış yap veya işletme profillerini yükle. */
public final class PatronSessionTask implements Task {
    public final byte mode;
    public final PatronActivity activity;

    public PatronSessionTask(PatronActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        switch (mode) {
            case 0: {
                int code = PatronActivity.defaultValue;
                // Signing out comes before the stores are cleared and before the login screen
                // opens.
                AuthSession.signOut();
                PatronActivity activity = this.activity;
                activity.getSharedPreferences("hesap_patron", Context.MODE_PRIVATE).edit().clear().apply();
                activity.getSharedPreferences("patron", Context.MODE_PRIVATE).edit().clear().apply();
                activity.getSharedPreferences("oturum", Context.MODE_PRIVATE).edit().clear().apply();
                // Courier stores are cleared too, so the next login starts with no saved state
                // from either role.
                Iterator<String> it = ((List<String>) CollectionsHelper.listOf(new String[]{"kurye", "hesap_kurye"})).iterator();
                while (it.hasNext()) {
                    String str = it.next();
                    activity.getSharedPreferences(str, Context.MODE_PRIVATE).edit().clear().apply();
                }
                // CLEAR_TASK together with NEW_TASK drops the whole back stack, so Back cannot
                // return to the patron screen after logout.
                activity.startActivity(new Intent(activity, GirisActivity.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finish();
                return sz0.f;
            }
            default: {
                int code = PatronActivity.defaultValue;
                PatronActivity patronActivity = this.activity;
                ApiRequest apiRequest2 = ApiClient.createRequest("isletme_profillerim");
                // Success is delivered on MainExecutor, so the callback can touch views; the
                // failure listener is given no executor.
                apiRequest2.addSuccessListener(MainExecutor.INSTANCE, new PatronCallback(patronActivity, (byte) 4));
                apiRequest2.addFailureListener(new PatronCallback(patronActivity, (byte) 5));
                return sz0.f;
            }
        }
    }
}
