// Part of the stand-in for the app's backend: e-mail/password auth with bearer tokens, in Supabase's shape.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import server.StubServer.Err;

/** Users under auth/kullanicilar/<id>; tokens under auth/jetonlar (access) and auth/yenileme (refresh). */
final class Auth {
    /**
     * Sessions last 24 hours here, while Supabase's default access-token lifetime is one hour.
     */
    static final long LIFETIME_S = 24 * 3600;
    private final Store store;

    Auth(Store store) { this.store = store; }

    Object serve(String path, String method, Map<String, String> q, Object rawBody, String bearer) throws Exception {
        JSONObject body = rawBody instanceof JSONObject ? (JSONObject) rawBody : new JSONObject();
        synchronized (store) {
            JSONObject users = section("kullanicilar");
            switch (path) {
                case "signup": {
                    String email = body.optString("email").trim().toLowerCase(), phone = Util.digits(body.optString("phone"));
                    String password = body.optString("password");
                    if (email.isEmpty() && phone.isEmpty()) throw new Err(400, "E-posta gerekli");
                    // Passwords of 4 or 5 characters are accepted here, while Supabase by default
                    // requires at least 6.
                    if (password.length() < 4) throw new Err(422, "Şifre en az 4 karakter olmalı");
                    if (find(email, phone) != null) throw new Err(422, "User already registered");
                    String id = UUID.randomUUID().toString();
                    JSONObject user = new JSONObject().put("id", id).put("email", email).put("phone", phone)
                            .put("user_metadata", body.optJSONObject("data") != null ? body.optJSONObject("data") : new JSONObject())
                            .put("created_at", Util.iso(System.currentTimeMillis())).put("sifre", hash(id, password));
                    users.put(id, user);
                    return session(user);
                }
                case "token": {
                    String grant = q.getOrDefault("grant_type", "");
                    if (grant.equals("password")) {
                        JSONObject user = find(body.optString("email").trim().toLowerCase(), Util.digits(body.optString("phone")));
                        if (user == null || !user.optString("sifre").equals(hash(user.optString("id"), body.optString("password"))))
                            throw new Err(400, "Invalid login credentials");
                        return session(user);
                    }
                    if (grant.equals("refresh_token")) {
                        String uid = section("yenileme").optString(body.optString("refresh_token"), null);
                        if (uid == null || users.optJSONObject(uid) == null) throw new Err(400, "Invalid Refresh Token: Refresh Token Not Found");
                        section("yenileme").remove(body.optString("refresh_token"));
                        return session(users.optJSONObject(uid));
                    }
                    throw new Err(400, "Desteklenmeyen grant_type: " + grant);
                }
                case "recover": {
                    JSONObject user = find(body.optString("email").trim().toLowerCase(), "");
                    // Unlike Supabase, which e-mails a recovery link, this stub sends nothing: it
                    // only stamps the request time on a matching user.
                    if (user != null) user.put("sifreSifirlamaIstegi", System.currentTimeMillis());
                    store.save();
                    return new JSONObject();
                }
                case "logout": {
                    String uid = bearer == null ? null : section("jetonlar").optJSONObject(bearer) == null ? null : section("jetonlar").optJSONObject(bearer).optString("uid");
                    if (uid == null) throw new Err(401, "JWT expired");
                    for (String name : new String[]{"jetonlar", "yenileme"}) {
                        JSONObject tokens = section(name);
                        for (String t : tokens.keySet().toArray(new String[0])) {
                            Object v = tokens.opt(t);
                            if (uid.equals(v instanceof JSONObject ? ((JSONObject) v).optString("uid") : v)) tokens.remove(t);
                        }
                    }
                    store.save();
                    return null;
                }
                case "user": {
                    JSONObject user = bearer == null ? null : userOf(bearer);
                    if (user == null) throw new Err(401, "JWT expired");
                    return user;
                }
                default:
                    throw new Err(404, "Bilinmeyen adres: /auth/v1/" + path);
            }
        }
    }

    /** The public user object of a valid access token, or null. */
    JSONObject userOf(String token) {
        synchronized (store) {
            JSONObject t = section("jetonlar").optJSONObject(token);
            // A token counts only if this stub issued and stored it, since it is looked up by its
            // text, whereas Supabase validates the JWT itself.
            if (t == null || t.optLong("bitis") < System.currentTimeMillis() / 1000) return null;
            JSONObject user = section("kullanicilar").optJSONObject(t.optString("uid"));
            return user == null ? null : visible(user);
        }
    }

    private JSONObject find(String email, String phone) {
        JSONObject users = section("kullanicilar");
        for (String id : users.keySet()) {
            JSONObject u = users.optJSONObject(id);
            if (!email.isEmpty() && email.equals(u.optString("email"))) return u;
            if (email.isEmpty() && !phone.isEmpty() && phone.equals(u.optString("phone"))) return u;
        }
        // A 6-9 digit "phone" is a company code: the firm owner's account.
        Object owner = phone.matches("\\d{6,9}") ? store.get("firmalar/" + phone + "/sahipUid") : null;
        return owner instanceof String ? users.optJSONObject((String) owner) : null;
    }

    private JSONObject session(JSONObject user) throws Exception {
        long now = System.currentTimeMillis() / 1000, exp = now + LIFETIME_S;
        String uid = user.optString("id");
        JSONObject claims = new JSONObject().put("sub", uid).put("email", user.optString("email")).put("phone", user.optString("phone"))
                .put("role", "authenticated").put("aud", "authenticated").put("iat", now).put("exp", exp).put("session_id", UUID.randomUUID().toString());
        String access = jwt(claims), refresh = UUID.randomUUID().toString().replace("-", "");
        section("jetonlar").put(access, new JSONObject().put("uid", uid).put("bitis", exp));
        section("yenileme").put(refresh, uid);
        store.save();
        return new JSONObject().put("access_token", access).put("token_type", "bearer").put("expires_in", LIFETIME_S)
                .put("expires_at", exp).put("refresh_token", refresh).put("user", visible(user));
    }

    private static JSONObject visible(JSONObject user) {
        try {
            JSONObject u = new JSONObject(user.toString());
            u.remove("sifre");
            return u.put("aud", "authenticated").put("role", "authenticated");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject section(String name) {
        try {
            if (store.auth.optJSONObject(name) == null) store.auth.put(name, new JSONObject());
            return store.auth.optJSONObject(name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String jwt(JSONObject claims) throws Exception {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        if (store.auth.optString("anahtar").isEmpty()) store.auth.put("anahtar", UUID.randomUUID().toString());
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(store.auth.optString("anahtar").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return head + "." + body + "." + b64.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
    }

    private static String hash(String salt, String password) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
