/*
 * Drives update prompts across screens through static state. checkForUpdate either shows an update
 * that is already known or starts a background version check, at most once an hour unless forced.
 * showUpdateDialog keeps a single dialog open and tracks which activity it belongs to.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class UpdateChecker2 {
    /**
     * Elapsed realtime, in milliseconds, when the last check started. A value of 0 means no check
     * has run yet.
     */
    public static volatile long lastCheckTime;
    public static AlertDialog activeDialog;
    public static WeakReference activityRef;
    public static volatile UpdateInfo pendingInfo;
    public static volatile WeakReference currentActivityRef;
    /**
     * Matched against each screen's simple class name. Screens that match show only mandatory
     * updates.
     */
    public static final CourierStore excludedActivityPattern = new CourierStore("(Giris|Register|Kayit|KimlikTamamla)Activity");

    // Shows a known update, or starts a version check at most once an hour unless forced.
    public static void checkForUpdate(final Activity currentActivity, final boolean force) {
        UpdateChecker2.currentActivityRef = new WeakReference<>(currentActivity);
        final UpdateInfo pendingInfo = UpdateChecker2.pendingInfo;
        if (pendingInfo != null) {
            if (pendingInfo.mandatory || !UpdateChecker2.excludedActivityPattern.matches(currentActivity.getClass().getSimpleName())) {
                showUpdateDialog(currentActivity, pendingInfo);
            }
            // Returns even when the dialog was suppressed, so no new check starts while an update
            // is still pending.
            return;
        }
        final Dialog activeDialog = UpdateChecker2.activeDialog;
        if (activeDialog != null && activeDialog.isShowing()) {
            return;
        }
        // For example, a check started at 10,000 ms blocks unforced calls until 3,610,000 ms.
        // Passing force skips the wait, and a lastCheckTime of zero always lets the call through.
        if (!force && UpdateChecker2.lastCheckTime > 0L && SystemClock.elapsedRealtime() - UpdateChecker2.lastCheckTime < 3600000L) {
            return;
        }
        // The time is recorded before the check runs, so a check that fails still counts toward
        // the hour.
        UpdateChecker2.lastCheckTime = SystemClock.elapsedRealtime();
        final String packageName = currentActivity.getPackageName();
        Object longVersionCode;
        try {
            longVersionCode = currentActivity.getPackageManager().getPackageInfo(
                    packageName, 0
            ).getLongVersionCode();
        } catch (Throwable t) {
            longVersionCode = new FailureResult(t);
        }
        final Long fallback = Long.MAX_VALUE;
        // If the version lookup threw, Long.MAX_VALUE is used as the version code.
        final long versionCode = ((Number) (longVersionCode instanceof FailureResult ? fallback : longVersionCode)).longValue();
        // The check runs on the shared executor, off the calling thread, and receives the package
        // name and version code.
        ClientProvider.EXECUTOR.execute(new UpdateChecker(packageName, versionCode, (byte)0));
    }

    public static void showUpdateDialog(final Activity activity, final UpdateInfo updateInfo) {
        // An activity that is finishing or destroyed can no longer attach a window, so nothing is
        // shown.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final Dialog activeDialog = UpdateChecker2.activeDialog;
        if (activeDialog != null && activeDialog.isShowing()) {
            final Reference activityRef2 = UpdateChecker2.activityRef;
            // If the same activity already has the dialog open, it keeps it. A different activity
            // causes the old dialog to be dismissed and a new one built.
            if ((activityRef2 != null ? ((Activity)activityRef2.get()) : null) == activity) {
                return;
            }
            // The listener is cleared before dismissing so the old dialog's DialogDismissListener
            // does not run. Any error from dismiss is ignored, so the new dialog is still shown.
            activeDialog.setOnDismissListener(null);
            try {
                activeDialog.dismiss();
            }
            catch (final Throwable t) {}
        }
        final StringBuilder sb = new StringBuilder("Uygulamanın yeni sürümü (");
        final String version = (String)updateInfo.version;
        final String notes = (String)updateInfo.notes;
        final boolean mandatory = updateInfo.mandatory;
        final StringBuilder sb2 = new StringBuilder(FormHelpers.appendAndBuild(sb, version, ") hazır."));
        if (!StringUtils.isBlank(notes)) {
            sb2.append("\n\n");
            sb2.append(notes);
        }
        if (mandatory) {
            sb2.append("\n\nBu güncelleme zorunludur; devam etmek için güncelleyin.");
        }
        final String string = sb2.toString();
        final Adapter adapter = new Adapter();
        // A mandatory update cannot be cancelled, and it also gets no Sonra button below, which
        // leaves Güncelle as the only choice.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Yeni sürüm var").setMessage(string)
                .setCancelable(!mandatory).setPositiveButton(
                "Güncelle", new ClickHandler(updateInfo, activity, (byte)10)
        );
        if (!mandatory) {
            builder.setNegativeButton("Sonra", new DismissClickListener((byte) 1));
        }
        final AlertDialog show = builder.setOnCancelListener(new CancelHandler(updateInfo, (byte) 0))
                .setOnDismissListener(new DialogDismissListener(adapter, (byte) 0)).show();
        // The adapter receives the dialog only after show returns, because the dismiss listener
        // was built before the dialog existed.
        adapter.value = show;
        UpdateChecker2.activeDialog = show;
        UpdateChecker2.activityRef = new WeakReference<>(activity);
    }
}
