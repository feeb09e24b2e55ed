package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixnolia.yonetici.GirisActivity;
import com.ixnolia.yonetici.KimlikTamamlaActivity;
import com.ixnolia.yonetici.RegisterActivity;

import java.util.Set;

// Switches between the manager and courier sections of the app for accounts that hold both roles.
public abstract class RoleNavigator {

    /**
     * While this is null, no account counts as dual-role and switchToWorker does nothing.
     */
    public static volatile Class targetClass;
    public static final Set authActivities = ListUtils2.setOf(new Class[]{GirisActivity.class, RegisterActivity.class,
            KimlikTamamlaActivity.class});

    // Stores the selected section for dual-role accounts, writing only when it changed.
    public static final void saveSection(Context context, String str) {
        if (isDualRole(context)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("oturum", 0);
            // An unset key reads as null, so the first call always writes.
            String string = sharedPreferences.getString("bolum", null);
            if (!Checks.areEqual(string, str)) {
                sharedPreferences.edit().putString("bolum", str).apply();
            }
        }
    }

    public static final void switchToWorker(Activity activity) {
        // The field is read once, so a concurrent change cannot null it between the check and the
        // use.
        Class cls = targetClass;
        if (cls == null) {
            return;
        }
        saveSection(activity, "kurye");
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, which clears the back
        // stack before landing.
        activity.startActivity(new Intent(activity, cls).putExtra("calisanBolumu", true).addFlags(268468224));
        activity.finish();
    }

    // Reports whether the counterpart role exists and this account is flagged as dual-role.
    public static final boolean isDualRole(Context context) {
        return targetClass != null && context.getSharedPreferences("oturum", 0).getBoolean("ikiRol", false);
    }

    // Role switch (section saved first, then a single clean landing on the sign-in screen).
    public static final void switchToEmployer(Activity activity) {
        saveSection(activity, "patron");
        // The sign-in screen opens without waiting for this task. Its listener runs whenever the
        // task completes.
        PendingTask task = FirebaseMessaging.c().e();
        TaggedActivityCallback callback = new TaggedActivityCallback(activity, (byte) 3);
        task.addListener(new TaggedTaskListener(callback, (byte) 16));
        activity.startActivity(new Intent(activity, GirisActivity.class).addFlags(268468224));
        activity.finish();
    }

    // Whether the activity belongs to the manager package.
    public static final boolean isManagerActivity(Activity activity) {
        // The match is on the class-name prefix, so subpackages of the manager package count too.
        return StringReplacer.startsWith(activity.getClass().getName(), "com.ixnolia.yonetici.", false);
    }

    // Whether the user also runs or manages a business (yonetim_rollerim), so the business panel
    // is in the courier's menu.
    public static final boolean hasManagementRole(Context context) {
        return context.getSharedPreferences("oturum", 0).getBoolean("ikiRol", false);
    }

    public static final void recordRole(Context context, String section) {
        saveSection(context, section);
    }

    public static final boolean hasWorkerRole(Context context) {
        return isDualRole(context);
    }

    public static final void setLastScreen(Context context, String section) {
        saveSection(context, section);
    }
}
