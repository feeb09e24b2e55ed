/*
 * Routes the profile screen's picker results, successes and failures through one object whose kind
 * byte picks the branch. Each method reads kind on its own, so kind 0 is a photo pick in
 * onActivityResult but a saved document in onSuccess. Picks start background threads, successes
 * toast and reload or store profile data, and failures show a long toast.
 */
package unnamed;

import android.net.Uri;
import android.widget.Toast;

import com.ixnolia.yonetici.ProfilActivity;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class ProfilActionCallback implements ResultCallback, SuccessCallback, FailureConsumer {
  public final byte kind;
  public final ProfilActivity activity;

  public ProfilActionCallback(ProfilActivity activity, byte kind) {
    this.kind = kind;
    this.activity = activity;
  }

  // The document that was uploaded (kind 0 of onSuccess).
  public String documentKey;

  /**
   * documentKey is read only in kind 0 of onSuccess, both to look up its label and as the fallback
   * text.
   */
  public ProfilActionCallback(ProfilActivity activity, String documentKey, byte kind) {
    this(activity, kind);
    this.documentKey = documentKey;
  }

  @Override
  public void onActivityResult(Object result) {
    switch (this.kind) {
      case 0: {
        Uri uri = (Uri) result;
        LinkedHashMap labels = ProfilActivity.documentLabels;
        // A null Uri, as when nothing was picked, does nothing; otherwise the toast shows before
        // the work moves off the UI thread.
        if (uri != null) {
          ProfilActivity activity = this.activity;
          Toast.makeText(activity, "Fotoğraf hazırlanıyor...", 0).show();
          new Thread(new TaskRunner3(activity, uri, (byte) 21)).start();
          break;
        }
        break;
      }
      default: {
        Uri uri = (Uri) result;
        ProfilActivity activity = this.activity;
        String phone = activity.phone;
        // Uri, phone and company code must all be non-null; if any is missing the result is
        // dropped without a toast.
        if (uri != null && phone != null) {
          String companyCode = activity.getCompanyCode();
          if (companyCode != null) {
            Toast.makeText(activity, "Belge hazırlanıyor...", 0).show();
            new Thread(new MultiTaskRunnable(activity, uri, companyCode, phone, (byte) 10)).start();
            break;
          }
        }
        break;
      }
    }
  }

  @Override
  public void onFailure(Exception exception) {
    // Kinds 2, 4, 6 and 7 take their text from ProfilActivity.getErrorMessage; every other kind
    // uses ErrorMessages.describe, both in a long toast.
    switch (this.kind) {
      case 2: {
        ProfilActivity activity = this.activity;
        Toast.makeText(activity, ProfilActivity.getErrorMessage(exception), 1).show();
        break;
      }
      case 4: {
        ProfilActivity activity = this.activity;
        Toast.makeText(activity, ProfilActivity.getErrorMessage(exception), 1).show();
        break;
      }
      case 6: {
        ProfilActivity activity = this.activity;
        Toast.makeText(activity, ProfilActivity.getErrorMessage(exception), 1).show();
        break;
      }
      case 7: {
        ProfilActivity activity = this.activity;
        LinkedHashMap labels = ProfilActivity.documentLabels;
        activity.getClass();
        Toast.makeText(activity, ProfilActivity.getErrorMessage(exception), 1).show();
        break;
      }
      default: {
        ProfilActivity activity = this.activity;
        LinkedHashMap labels = ProfilActivity.documentLabels;
        Toast.makeText(activity, ErrorMessages.describe(exception), 1).show();
        break;
      }
    }
  }

  @Override
  public void onSuccess(Object action) {
    switch (this.kind) {
      case 0: {
        ProfilActivity activity = this.activity;
        Object label = ProfilActivity.documentLabels.get(this.documentKey);
        // Falls back to the raw key when documentLabels has no entry, so an unmapped key is shown
        // as the key followed by kaydedildi.
        Toast.makeText(activity, (label != null ? label : this.documentKey) + " kaydedildi", 0).show();
        // The reload is skipped on a finishing activity here, while kind 1 reloads
        // unconditionally.
        if (!activity.isFinishing()) {
          activity.loadProfile();
        }
        break;
      }
      case 1: {
        ProfilActivity activity = this.activity;
        LinkedHashMap labels = ProfilActivity.documentLabels;
        Toast.makeText(activity, "Fotoğraf kaydedildi", 0).show();
        activity.loadProfile();
        break;
      }
      default: {
        ProfilActivity activity = this.activity;
        LinkedHashMap labels = ProfilActivity.documentLabels;
        Object wrapped = JSONObject.wrap(action);
        // A result that does not wrap to a JSONObject keeps the previous profileJson, and the
        // adSoyad saved next comes from whichever one remains, as an empty string when the key is
        // missing.
        JSONObject json = wrapped instanceof JSONObject ? (JSONObject) wrapped : null;
        activity.profileJson = json == null ? activity.profileJson : json;
        activity.getSharedPreferences("hesap_patron", 0).edit().putString("adSoyad", activity.profileJson.optString("adSoyad")).apply();
        Toast.makeText(activity, "Kaydedildi", 0).show();
        if (!activity.isFinishing()) {
          activity.showProfileCard();
          break;
        }
        break;
      }
    }
  }
}
