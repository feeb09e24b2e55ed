package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The signed-in user's session: uid, e-mail and tokens, kept in the preferences "oturum_jetonu" so
 * the user stays signed in across restarts. The access token is renewed when it has run out.
 */
public final class SessionStore {
    public static final SessionStore INSTANCE = new SessionStore();
    public static final SessionStore current = INSTANCE;

    public volatile String uid;
    public volatile String email;
    private volatile String accessToken;
    private volatile String refreshToken;
    /** When the access token runs out, in milliseconds. */
    private volatile long expiresAt;
    private boolean restored;

    private SessionStore() {
    }

    public SessionUser currentUser() {
        restore();
        String id = uid;
        return id == null ? null : new SessionUser(id, email);
    }

    public SessionData currentSession() {
        restore();
        String id = uid;
        return id == null ? null : new SessionData(id);
    }

    /** The access token for requests, renewed first when it has run out; null when signed out. */
    public String load() {
        restore();
        String refresh;
        synchronized (this) {
            if (accessToken == null || expiresAt == 0L || System.currentTimeMillis() < expiresAt - 60000L) return accessToken;
            refresh = refreshToken;
        }
        if (refresh != null) {
            try {
                save(ClientProvider.object(ClientProvider.auth("POST", "token?grant_type=refresh_token",
                        new JSONObject().put("refresh_token", refresh), null)));
            } catch (HttpException e) {
                // The server no longer knows the session: the user has to sign in again.
                clear();
            } catch (Exception e) {
                // No connection: the old token is tried as it is.
            }
        }
        return accessToken;
    }

    /** Keeps the session the server answered a sign-in or sign-up with. */
    synchronized void save(JSONObject session) {
        JSONObject user = session.optJSONObject("user");
        if (session.optString("access_token", "").isEmpty() || user == null) return;
        restored = true;
        uid = user.optString("id");
        email = user.optString("email", null);
        accessToken = session.optString("access_token");
        refreshToken = session.optString("refresh_token", null);
        long expiresIn = session.optLong("expires_in", 0L);
        expiresAt = expiresIn > 0 ? System.currentTimeMillis() + expiresIn * 1000L : 0L;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("uid", uid).putString("eposta", email).putString("erisim", accessToken)
                    .putString("yenileme", refreshToken).putLong("bitis", expiresAt).apply();
        }
    }

    synchronized void clear() {
        restored = true;
        uid = null;
        email = null;
        accessToken = null;
        refreshToken = null;
        expiresAt = 0L;
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().clear().apply();
    }

    private synchronized void restore() {
        if (restored) return;
        SharedPreferences prefs = prefs();
        if (prefs == null) return;
        restored = true;
        uid = prefs.getString("uid", null);
        email = prefs.getString("eposta", null);
        accessToken = prefs.getString("erisim", null);
        refreshToken = prefs.getString("yenileme", null);
        expiresAt = prefs.getLong("bitis", 0L);
    }

    private static SharedPreferences prefs() {
        try {
            ClientProvider provider = ClientProvider.INSTANCE;
            provider.ensureAlive();
            return provider.context.getSharedPreferences("oturum_jetonu", Context.MODE_PRIVATE);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
