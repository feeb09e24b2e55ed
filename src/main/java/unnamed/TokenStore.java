/*
 * Keeps the messaging token in the private "bildirim_token" preferences file under the key
 * "token"; save overwrites any earlier value and writes asynchronously through apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The messaging token kept on the phone. */
public final class TokenStore {
    public final SharedPreferences prefs;

    public TokenStore(Context context) {
        this.prefs = context.getSharedPreferences("bildirim_token", 0);
    }

    public static void save(Context context, String token) {
        new TokenStore(context).prefs.edit().putString("token", token).apply();
    }
}
