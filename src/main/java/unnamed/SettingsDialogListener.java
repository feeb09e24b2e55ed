/*
 * Handles a settings dialog click in one of two ways, chosen by mode. Mode 0 signs the courier
 * out: it clears the basvurular entry keyed by the digits of the stored phone, signs out of
 * AuthSession and clears the account preference files. It then opens GirisActivity. Any other mode
 * opens a single-choice dialog for the notification strip speed. Checked exceptions are rethrown
 * unchecked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixnolia.kurye.AyarlarActivity;
import com.ixnolia.kurye.GirisActivity;

import java.util.ArrayList;
import java.util.List;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final AyarlarActivity activity;
    public final byte mode;

    public SettingsDialogListener(AyarlarActivity ayarlarActivity, byte b) {
        this.mode = b;
        this.activity = ayarlarActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            byte mode = this.mode;
            int selected = 0;
            AyarlarActivity ayarlarActivity = this.activity;
            switch (mode) {
                case 0:
                    int defaultCode = AyarlarActivity.DEFAULT_CODE;
                    // The phone is read before hesap_kurye is cleared below; after clearing, the
                    // key for the basvurular entry would be gone.
                    String string = ayarlarActivity.getSharedPreferences("hesap_kurye", 0).getString("telefon", (String) null);
                    String digits;
                    // Keeps only digits, so "+90 555" becomes "90555"; a missing or digit-free
                    // number skips the basvurular write.
                    if (string != null) {
                        StringBuilder builder = new StringBuilder();
                        int length = string.length();
                        for (int index = 0; index < length; index++) {
                            char charAt = string.charAt(index);
                            if (Character.isDigit(charAt)) {
                                builder.append(charAt);
                            }
                        }
                        digits = builder.toString();
                    } else {
                        digits = null;
                    }
                    if (!(digits == null || digits.length() == 0)) {
                        ArrayList basePath = KeyUtils.segments("basvurular");
                        ArrayList path = ListUtils3.plus(EmptyLists.EMPTY, basePath);
                        new DataStore(ListUtils3.plus(path, KeyUtils.segments(digits)), null).child("").setValue(null);
                    }
                    AuthSession.signOut();
                    // Clears the session, courier and courier account files, then both patron
                    // files, so no role's stored preferences survive the sign-out.
                    ayarlarActivity.getSharedPreferences("oturum", 0).edit().clear().apply();
                    ayarlarActivity.getSharedPreferences("kurye", 0).edit().clear().apply();
                    ayarlarActivity.getSharedPreferences("hesap_kurye", 0).edit().clear().apply();
                    for (String name : (List<String>) CollectionsHelper.listOf(new String[]{"patron", "hesap_patron"})) {
                        ayarlarActivity.getSharedPreferences(name, 0).edit().clear().apply();
                    }
                    Intent intent = new Intent(ayarlarActivity, GirisActivity.class);
                    intent.setFlags(268468224);
                    // The settings screen finishes only after the login screen has been started.
                    ayarlarActivity.startActivity(intent);
                    ayarlarActivity.finish();
                    return;
                default:
                    int defaultCode2 = AyarlarActivity.DEFAULT_CODE;
                    SharedPreferences sharedPreferences = ayarlarActivity.getSharedPreferences("ayarlar", 0);
                    String[] labels = {"Hızlı (4,5 saniyede bir)", "", "Kapalı (son bildirim yenisi gelene kadar ekranda durur)"};
                    String[] values = {"hizli", "yavas", "kapali"};
                    // Preselects the stored seritHizi value, which defaults to yavas; a value not
                    // in the list leaves row 0 checked. Example: a stored kapali gives index 2.
                    int index = ArrayLists.indexOf(values, sharedPreferences.getString("seritHizi", "yavas"));
                    if (index >= 0) {
                        selected = index;
                    }
                    DialogBuilder builder = new DialogBuilder(ayarlarActivity);
                    DialogParams dialogParams = (DialogParams) builder.params;
                    dialogParams.title = "Ekran bildirim geçişleri";
                    CharSequence[] items = labels;
                    // ClickHandler receives the values array, so a row position maps to its stored
                    // key.
                    ClickHandler clickHandler = new ClickHandler(ayarlarActivity, values, (byte) 2);
                    dialogParams.items = items;
                    dialogParams.onClickListener = clickHandler;
                    dialogParams.checkedItem = selected;
                    dialogParams.isSingleChoice = true;
                    builder.setNegativeButton("Vazgeç", null);
                    builder.show();
                    return;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Rethrows th unchecked, letting checked exceptions caught above escape onClick, which
     * declares none.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
