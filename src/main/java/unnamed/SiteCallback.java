/*
 * Routes the site screen's asynchronous results by kind and drops any that arrive while the
 * activity is finishing. Kind 14 ends the upload state, then reports the failure or passes the
 * returned site on. Kind 24 turns a channel test reply into a message and reloads, and 25 shows
 * the raw failure.
 */
package unnamed;

import com.ixnolia.yonetici.SiteActivity;

import java.util.Map;

/** Answers for the site screen: 14 a photo's upload, 24 a channel test's answer, 25 its failure. */
public final class SiteCallback implements ActionFunction {
    public final byte kind;
    public final SiteActivity activity;

    public SiteCallback(SiteActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object apply2(Object result) {
        if (activity.isFinishing()) {
            return UnitValue.INSTANCE;
        }
        switch (kind) {
            case 14:
                // Cleared before branching, so both outcomes leave the screen out of upload mode.
                activity.uploadingImageKey = null;
                activity.activeOperation = "";
                if (result instanceof FailureResult) {
                    Throwable error = ((FailureResult) result).exception;
                    activity.showError(error.getMessage() != null ? error.getMessage() : "Fotoğraf yüklenemedi.");
                    activity.refreshUi();
                } else {
                    // A result that is not a map is passed on as null.
                    activity.updateSite(result instanceof Map ? (Map) result : null, false);
                }
                break;
            case 24: {
                Map answer = result instanceof Map ? (Map) result : null;
                // Either "durum" equal to "bagli" or a true "tamam" counts as working. For
                // example, {"hata": "x"} alone shows x, and a null answer shows "Bağlanamadı.".
                boolean ok = answer != null && ("bagli".equals(answer.get("durum")) || Boolean.TRUE.equals(answer.get("tamam")));
                Object error = answer != null ? answer.get("hata") : null;
                activity.showMessage(ok ? "Bağlantı çalışıyor ✓" : String.valueOf(error != null ? error : "Bağlanamadı."));
                activity.reload();
                break;
            }
            case 25:
                activity.showError("Bağlantı denenemedi: " + result);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
