/*
 * Validation runs in a fixed order and stops at the first failing check with a toast: empty
 * fields, phone, e-mail pattern, password length, then consent. Once all checks pass, a single
 * BooleanHolder ties three outcomes together: the timeout runnable, the account success listener
 * and the FormSubmitAction failure path. The account work runs through ClientProvider, and both of
 * its listeners report back on MainExecutor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.ixnolia.kurye.RegisterActivity;

import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * The courier registration form's send button: checks the fields and the consent, creates the
 * sign-in account (e-mail and password; an account made by an earlier try is signed in to
 * instead), then sends the registration. The form comes back after 20 s without an answer.
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final RegisterActivity activity;
    public final CheckBox consent;
    public final Button button;
    public final ProgressBar progress;

    public RegisterClickListener(EditText nameInput, EditText phoneInput, EditText emailInput, EditText passwordInput, RegisterActivity activity, CheckBox consent, Button button, ProgressBar progress) {
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.activity = activity;
        this.consent = consent;
        this.button = button;
        this.progress = progress;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity activity = this.activity;
        String name = AppUtils.getTrimmedText(this.nameInput);
        String phone = KeyUtils.digits(this.phoneInput.getText().toString());
        String email = AppUtils.getTrimmedText(this.emailInput);
        String password = AppUtils.getTrimmedText(this.passwordInput);
        // Any one empty value stops the form here, before the format checks below run.
        if (name.length() == 0 || phone.length() == 0 || email.length() == 0 || password.length() == 0) {
            ToastUtil.show(activity, "Tüm alanları doldurun", 0);
            return;
        }
        // The second argument of 1 gives this message, and the consent one, a different display
        // flag from the others, which pass 0.
        if (!validPhone(phone)) {
            ToastUtil.show(activity, "Geçerli bir telefon numarası (05xxxxxxxxx, 11 haneli) girin", 1);
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtil.show(activity, "Geçerli bir e-posta adresi girin", 0);
            return;
        }
        if (password.length() < 4) {
            ToastUtil.show(activity, "Şifre en az 4 karakter olmalı", 0);
            return;
        }
        if (!this.consent.isChecked()) {
            ToastUtil.show(activity, "Devam etmek için Aydınlatma Metni'ni onaylayın", 1);
            return;
        }
        Button button = this.button;
        ProgressBar progress = this.progress;
        // The button is disabled before any request goes out, so a second tap cannot start a
        // second sign-up while this one runs.
        button.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        // handled is shared by the timeout, stopTimeout and the failure action; the success
        // listener below does nothing once it is true.
        BooleanHolder handled = new BooleanHolder();
        Handler handler = new Handler(Looper.getMainLooper());
        MultiTaskRunnable timeout = new MultiTaskRunnable(handled, button, progress, activity, (byte) 12);
        handler.postDelayed(timeout, 20000L);
        // stopTimeout is built from handled, the handler and the pending timeout, and is passed
        // both to submitRegistration and to the failure action.
        UiActionRunnable stopTimeout = new UiActionRunnable(handled, handler, timeout, (byte) 8);
        // Only the name and e-mail go into values; the phone travels to submitRegistration as its
        // own argument.
        LinkedHashMap values = new LinkedHashMap();
        values.put("adSoyad", name);
        values.put("eposta", email);
        // Sign-up is tried first. If it throws, signing in with the same e-mail and password is
        // tried. If that also throws, the sign-up error, not the sign-in one, is rethrown, so the
        // user sees why the account could not be made.
        Task2 account = ClientProvider.submit(() -> {
            try {
                return AuthSession.signUpNow(email, password);
            } catch (Exception e) {
                try {
                    return AuthSession.signInNow(email, password);
                } catch (Exception signInError) {
                    throw e;
                }
            }
        });
        account.addOnSuccessListener(MainExecutor.INSTANCE, user -> {
            if (!handled.value) {
                activity.submitRegistration(phone, values, button, progress, "Kaydınız alındı. Telefon numaranız ya da e-postanızla giriş yapabilirsiniz.", stopTimeout, true);
            }
        });
        FormSubmitAction failed = new FormSubmitAction(handled, stopTimeout, activity, button, progress, (byte) 14);
        // ErrorMessages.describe turns the error into text before FormSubmitAction kind 14
        // receives it.
        account.addOnFailureListener(MainExecutor.INSTANCE, error -> failed.apply2(ErrorMessages.describe(error)));
    }

    /**
     * An IOException from ContactValidator counts as an invalid number, so the user gets the phone
     * message instead of a crash.
     */
    private static boolean validPhone(String digits) {
        try {
            return ContactValidator.isValidContact(digits);
        } catch (IOException e) {
            return false;
        }
    }
}
