package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Runs work on the executor it is given and completes source's task with its result or exception.
 * The static helpers run work in the background and sign a management account (patron / mudur)
 * in from the login screens.
 */
public class TaskRunner implements Runnable {
    public final byte kind;
    public final Listener source;
    public final Callable work;

    public TaskRunner(Listener source, Callable work, byte kind) {
        this.kind = kind;
        this.source = source;
        this.work = work;
    }

    @Override
    public final void run() {
        try {
            this.source.setResult(this.work.call());
        } catch (Exception e) {
            this.source.setException(e);
        }
    }

    /** Runs the work off the main thread. */
    public static void run(Runnable work) {
        Background.EXECUTOR.execute(work);
    }

    /** Runs the step off the main thread. */
    public static void run(ActionFunction work) {
        Background.EXECUTOR.execute(() -> work.apply2(null));
    }

    /** The same as signInAccount (the manager's login screen calls it by this name). */
    public static void runAsPatron(Assignment account, Task onSuccess, Task onFailure, Activity activity, String password,
                                   boolean codeLogin, boolean managementOnly) {
        signInAccount(account, onSuccess, onFailure, activity, password, codeLogin, managementOnly);
    }

    /**
     * Signs in with the e-mail of the management application (basvurular/&lt;phone&gt;) and the
     * password, keeps the management session in the preferences, then runs onSuccess. After a
     * code or phone sign-in the password is empty and the session already there is used. With
     * managementOnly the session is a management one; otherwise the person also has a courier
     * record and the section is chosen later (ikiRol).
     */
    public static void signInAccount(Assignment account, Task onSuccess, Task onFailure, Activity activity, String password,
                                     boolean codeLogin, boolean managementOnly) {
        String email = (String) account.child("eposta").getValue(String.class);
        if (email == null || email.length() == 0) {
            ToastUtil.show(activity, "Hesap bilgisi eksik, lütfen tekrar kayıt olun", 1);
            onFailure.execute();
            return;
        }
        LoginService.signIn(email, codeLogin ? "" : password, () -> {
            String rol = (String) account.child("rol").getValue(String.class);
            SessionUser user = SessionStore.current.currentUser();
            saveSession(activity, account.getKey(), rol == null ? "patron" : rol,
                    (String) account.child("firmaKodu").getValue(String.class),
                    (String) account.child("firmaAdi").getValue(String.class),
                    (String) account.child("adSoyad").getValue(String.class),
                    user != null ? user.email : email, managementOnly);
            onSuccess.execute();
            return UnitValue.INSTANCE;
        }, message -> {
            if (managementOnly) {
                ToastUtil.show(activity, "Telefon/e-posta veya şifre hatalı", 0);
            }
            onFailure.execute();
            return UnitValue.INSTANCE;
        });
    }

    /**
     * The user signed in has no management application but management roles in firms (from
     * yonetim_rollerim: maps of rol, firmaKodu, firmaAdi): the session takes the patron one
     * first, else the first.
     */
    public static void saveAccounts(Activity activity, String uid, List roles) {
        Map chosen = null;
        for (Object item : roles) {
            Map role = (Map) item;
            if (chosen == null || ("patron".equals(role.get("rol")) && !"patron".equals(chosen.get("rol")))) {
                chosen = role;
            }
        }
        if (chosen == null) {
            return;
        }
        SessionUser user = SessionStore.current.currentUser();
        Object firmaKodu = chosen.get("firmaKodu");
        Object firmaAdi = chosen.get("firmaAdi");
        Object telefon = chosen.get("telefon");
        saveSession(activity, telefon == null ? null : String.valueOf(telefon), String.valueOf(chosen.get("rol")),
                firmaKodu == null ? null : String.valueOf(firmaKodu), firmaAdi == null ? null : String.valueOf(firmaAdi),
                null, user != null ? user.email : null, true);
    }

    /** The management session: firm (patron), account (hesap_patron) and session role (oturum). */
    private static void saveSession(Activity activity, String telefon, String rol, String firmaKodu, String firmaAdi,
                                    String adSoyad, String eposta, boolean managementOnly) {
        SharedPreferences.Editor patron = activity.getSharedPreferences("patron", 0).edit();
        if (firmaKodu != null) {
            patron.putString("firmaKodu", firmaKodu);
        }
        if (firmaAdi != null) {
            patron.putString("firmaAdi", firmaAdi);
        }
        patron.apply();
        activity.getSharedPreferences("hesap_patron", 0).edit()
                .putString("telefon", telefon)
                .putString("adSoyad", adSoyad)
                .putString("eposta", eposta)
                .apply();
        SharedPreferences.Editor oturum = activity.getSharedPreferences("oturum", 0).edit().putBoolean("ikiRol", !managementOnly);
        if (telefon != null) {
            oturum.putString("telefon", telefon);
        }
        if (managementOnly) {
            oturum.putString("rol", rol).putString("yonetimRolu", rol).putString("bolum", "patron");
        }
        oturum.apply();
    }
}
