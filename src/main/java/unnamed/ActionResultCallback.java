/*
 * Turns the outcome of an asynchronous request into on-screen feedback for one activity, and the
 * byte kind given at construction picks the reaction in both callbacks. onFailure shows a dialog,
 * a toast or AuthHelper.showError. Its text comes from ErrorMessages.describe or from stripping
 * known prefixes off the exception message. onSuccess either builds a business chooser from a list
 * of maps, or shows a confirmation toast and closes the screen through AuthHelper.close. A kind
 * missing from either switch falls to that switch's default branch.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class ActionResultCallback implements ErrorCallback, SuccessCallback {
    /**
     * Selects the branch in both switches. onFailure handles 0, 2, 3, 5, 6, 8, 9, 10, 12, 13, 15,
     * 16 and 18 through 28. onSuccess handles 1, 4, 7, 11 and 14. Every other value takes the
     * default branch.
     */
    public final byte kind;
    public final Activity activity;

    public ActionResultCallback(Activity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each branch returns right after showing its feedback. Branches that test isFinishing show
     * nothing for an activity that is closing; the others show their toast regardless.
     */
    @Override
    public void onFailure(Exception exc) {
        // Fallback text for cases 8 and 15.
        String str = "Yap\u0131lamad\u0131. \u0130nternet ba\u011flant\u0131s\u0131n\u0131 kontrol edin.";
        // Replaces a null exception message before the prefix stripping in cases 25 to 28 and the
        // default.
        String str2 = "Hata";
        // Starts as a non-null string so cases 8 and 15 never work on a null message.
        String str3 = "";
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Shows the described error in a dialog whose only button has a null listener, so
                // it just dismisses.
                if (!activity.isFinishing()) {
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    String b = ErrorMessages.describe(exc);
                    DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                    dialogParams.message = b;
                    dialogBuilder.setPositiveButton("Tamam", null);
                    dialogBuilder.show();
                    return;
                }
                return;
            case 2:
                if (!activity.isFinishing()) {
                    ToastUtil.show(activity, ErrorMessages.describe(exc), 1);
                    return;
                }
                return;
            case 3:
                ToastUtil.show(activity, ErrorMessages.describe(exc), 1);
                return;
            case 5:
                AlertDialog alertDialog = AuthHelper.dialog;
                AuthHelper.showError(activity, exc);
                return;
            case 6:
                Toast.makeText(activity, "Cihazlar al\u0131namad\u0131. \u0130nternet ba\u011flant\u0131s\u0131n\u0131 kontrol edin.", 1).show();
                return;
            case 8:
                String message = exc.getMessage();
                if (message != null) {
                    str3 = message;
                }
                // Shows either the trimmed text cut from the message up to the first double quote,
                // or the fallback str, depending on the StringUtils.contains test. Case 15 repeats
                // this exact logic.
                Toast.makeText(activity, StringUtils.contains(str3, "", false) ? StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(str3, ""), "\"")).toString() : str, 1).show();
                return;
            case 9:
                AlertDialog alertDialog2 = AuthHelper.dialog;
                AuthHelper.showError(activity, exc);
                return;
            case 10:
                Toast.makeText(activity, "\u015eifre hatal\u0131.", 1).show();
                return;
            case 12:
                AlertDialog alertDialog3 = AuthHelper.dialog;
                AuthHelper.showError(activity, exc);
                return;
            case 13:
                AlertDialog alertDialog4 = AuthHelper.dialog;
                AuthHelper.showError(activity, exc);
                return;
            case 15:
                String message2 = exc.getMessage();
                if (message2 != null) {
                    str3 = message2;
                }
                Toast.makeText(activity, StringUtils.contains(str3, "", false) ? StringUtils.trim(StringUtils.substringBefore(StringUtils.substringAfter(str3, ""), "\"")).toString() : str, 1).show();
                return;
            case 16:
                AlertDialog alertDialog5 = AuthHelper.dialog;
                AuthHelper.showError(activity, exc);
                return;
            case 18:
                AlertDialog alertDialog6 = AuthHelper.dialog;
                AuthHelper.showError(activity, exc);
                return;
            case 19:
                ToastUtil.show(activity, ErrorMessages.describe(exc), 1);
                return;
            case 20:
                // Cases 20 to 24 call Toast directly with the described error instead of going
                // through ToastUtil; duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, ErrorMessages.describe(exc), 1).show();
                return;
            case 21:
                Toast.makeText(activity, ErrorMessages.describe(exc), 1).show();
                return;
            case 22:
                Toast.makeText(activity, ErrorMessages.describe(exc), 1).show();
                return;
            case 23:
                Toast.makeText(activity, ErrorMessages.describe(exc), 1).show();
                return;
            case 24:
                Toast.makeText(activity, ErrorMessages.describe(exc), 1).show();
                return;
            case 25:
                if (!activity.isFinishing()) {
                    String message3 = exc.getMessage();
                    // First strips a leading "Permission denied:" and any spaces after it. The
                    // lazy pattern then removes everything up to and including the first listed
                    // tag and its colon. So "Permission denied: MASA: Table is closed" becomes
                    // "MASA: Table is closed" and then "Table is closed". Cases 26, 27 and the
                    // default repeat these two steps.
                    String replace = TextUtil.replaceRegex("^Permission denied:\\s*", message3 != null ? message3 : str2, "");
                    Pattern compile = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
                    String replaceAll = compile.matcher(replace).replaceAll("");
                    Toast.makeText(activity, replaceAll, 1).show();
                    return;
                }
                return;
            // Same cleaning as case 25, but shown in a plain AlertDialog with a dismiss-only
            // button.
            case 26:
                if (!activity.isFinishing()) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                    String message4 = exc.getMessage();
                    String replace2 = TextUtil.replaceRegex("^Permission denied:\\s*", message4 != null ? message4 : str2, "");
                    Pattern compile2 = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
                    String replaceAll2 = compile2.matcher(replace2).replaceAll("");
                    builder2.setMessage(replaceAll2).setPositiveButton("Tamam", null).show();
                    return;
                }
                return;
            // Unlike case 25, this has no isFinishing check, so the toast appears even while the
            // activity closes.
            case 27:
                String message5 = exc.getMessage();
                String replace3 = TextUtil.replaceRegex("^Permission denied:\\s*", message5 != null ? message5 : str2, "");
                Pattern compile3 = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
                String replaceAll3 = compile3.matcher(replace3).replaceAll("");
                Toast.makeText(activity, replaceAll3, 1).show();
                return;
            case 28:
                if (!activity.isFinishing()) {
                    String message6 = exc.getMessage();
                    // Applies both earlier strips in one expression, then a third for MUHASEBE or
                    // EBELGE tags. So "Permission denied: SIPARIS: EBELGE: No invoice" ends as "No
                    // invoice".
                    String replaceAll4 = TextUtil.replaceRegex("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*", TextUtil.replaceRegex("^Permission denied:\\s*", message6 != null ? message6 : str2, ""), "");
                    Pattern compile5 = Pattern.compile("^.*?(MUHASEBE|EBELGE):\\s*");
                    String replaceAll5 = compile5.matcher(replaceAll4).replaceAll("");
                    Toast.makeText(activity, replaceAll5, 1).show();
                    return;
                }
                return;
            // Every unlisted kind, including 1, 4, 7, 11 and 14, shows the cleaned message with no
            // isFinishing check.
            default:
                String message7 = exc.getMessage();
                String replace5 = TextUtil.replaceRegex("^Permission denied:\\s*", message7 != null ? message7 : str2, "");
                Pattern compile6 = Pattern.compile("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*");
                String replaceAll6 = compile6.matcher(replace5).replaceAll("");
                Toast.makeText(activity, replaceAll6, 1).show();
                return;
        }
    }

    /**
     * Only kind 1 reads obj, as a list of business maps; the remaining kinds just confirm and
     * close.
     */
    @Override
    public void onSuccess(Object obj) {
        Activity activity = this.activity;
        switch (this.kind) {
            case 1:
                if (!activity.isFinishing()) {
                    // A non-list result is treated as the empty list, and entries that are not
                    // maps are dropped. So [map, "x", map] yields two maps.
                    List list = obj instanceof List ? (List) obj : null;
                    Iterable iterable = (Iterable) (list == null ? EmptyItems.INSTANCE : list);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : iterable) {
                        if (obj2 instanceof Map) {
                            arrayList.add(obj2);
                        }
                    }
                    // With no usable entry, only a toast is shown and nothing opens.
                    if (arrayList.isEmpty()) {
                        ToastUtil.show(activity, "", 1);
                        return;
                    }
                    // With exactly one business, the PIN dialog opens for it directly and the
                    // chooser is skipped.
                    if (arrayList.size() == 1) {
                        AppUtils2.showSetPinDialog(activity, (Map) arrayList.get(0), null);
                        return;
                    }
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    ((DialogParams) dialogBuilder.params).title = "Hangi i\u015fletmenin ortak cihaz\u0131?";
                    // Each row is the firmaAdi value, plus a suffix when sifreVar is exactly
                    // Boolean.TRUE. Rows follow arrayList's order, and ListChoiceListener receives
                    // arrayList itself, so a row index matches a list position.
                    ArrayList listItems = new ArrayList(CollectionUtils.sizeHint(arrayList));
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        Map map = (Map) it.next();
                        StringBuilder sb = new StringBuilder();
                        sb.append(map.get("firmaAdi"));
                        sb.append(Checks.areEqual(map.get("sifreVar"), Boolean.TRUE) ? " (\u015fifre var)" : "");
                        listItems.add(sb.toString());
                    }
                    dialogBuilder.setItems((CharSequence[]) listItems.toArray(new String[0]), new ListChoiceListener(activity, arrayList, (byte) 4));
                    dialogBuilder.setNegativeButton("Vazge\u00e7", null);
                    dialogBuilder.show();
                    return;
                }
                return;
            // Closes without a toast, and only while the activity is not finishing.
            case 4:
                if (!activity.isFinishing()) {
                    AuthHelper.close(activity);
                    return;
                }
                return;
            // Duration 0 is Toast.LENGTH_SHORT. The toast shows even when the close that follows
            // is skipped.
            case 7:
                Toast.makeText(activity, "Ekran kaydedildi", 0).show();
                if (!activity.isFinishing()) {
                    AuthHelper.close(activity);
                    return;
                }
                return;
            case 11:
                Toast.makeText(activity, "", 0).show();
                if (!activity.isFinishing()) {
                    AuthHelper.close(activity);
                    return;
                }
                return;
            case 14:
                Toast.makeText(activity, "", 1).show();
                if (!activity.isFinishing()) {
                    AuthHelper.close(activity);
                    return;
                }
                return;
            // Default success path for every kind not listed above.
            default:
                Toast.makeText(activity, "D\u00fc\u011fmeler kaydedildi", 0).show();
                if (!activity.isFinishing()) {
                    AuthHelper.close(activity);
                    return;
                }
                return;
        }
    }
}
