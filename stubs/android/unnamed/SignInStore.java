// Stand-in for Google sign-in's Storage: the signed-in Google account kept on the phone. No Google
// account signs in here, so clearing only empties the store.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SignInStore {
    public final SharedPreferences prefs;

    private SignInStore(Context context) {
        this.prefs = context.getSharedPreferences("google_sign_in", 0);
    }

    public static SignInStore forContext(Context context) {
        return new SignInStore(context.getApplicationContext());
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
