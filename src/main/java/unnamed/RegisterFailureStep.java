/*
 * Receives the sign-up error and, unless done is already set, signs in with the same e-mail and
 * password. A successful sign-in builds RegisterSuccessStep kind 0 from every value carried here
 * and calls its reload. A failed sign-in passes the original sign-up error to ScreenTaskCallback
 * kind 12, together with stopTimeout, the button and the progress bar.
 */
package unnamed;

import android.widget.Button;
import android.widget.ProgressBar;

import com.ixnolia.yonetici.RegisterActivity;

import java.util.LinkedHashMap;

/**
 * The account could not be created: when the e-mail has one already, its password signs in and
 * the registration goes on; otherwise the form is given back with the reason.
 */
public final class RegisterFailureStep implements FailureConsumer {
    public final BooleanHolder done;
    public final String email;
    public final String password;
    public final Task stopTimeout;
    public final RegisterActivity activity;
    public final Button button;
    public final ProgressBar progress;
    public final DataStore root;
    public final String phone;
    public final String contact;
    public final String companyName;
    public final String taxNo;
    public final LinkedHashMap application;

    public RegisterFailureStep(BooleanHolder done, String email, String password, Task stopTimeout, RegisterActivity activity, Button button,
            ProgressBar progress, DataStore root, String phone, String contact, String companyName, String taxNo, LinkedHashMap application) {
        this.done = done;
        this.email = email;
        this.password = password;
        this.stopTimeout = stopTimeout;
        this.activity = activity;
        this.button = button;
        this.progress = progress;
        this.root = root;
        this.phone = phone;
        this.contact = contact;
        this.companyName = companyName;
        this.taxNo = taxNo;
        this.application = application;
    }

    @Override
    public final void onFailure(Exception signUpError) {
        // RegisterSuccessStep.reload sets done before it writes, so a failure reported after that
        // starts no sign-in.
        if (this.done.value) {
            return;
        }
        // The sign-in error itself is dropped; onFailure gets signUpError, so the message explains
        // the failed sign-up rather than the fallback.
        AuthSession.signIn(this.email, this.password)
                .addOnSuccessListener(MainExecutor.INSTANCE, user -> new RegisterSuccessStep(this.done, this.activity, this.root, this.phone,
                        this.contact, this.companyName, this.taxNo, this.application, this.button, this.progress, this.stopTimeout, (byte) 0).reload())
                .addOnFailureListener(MainExecutor.INSTANCE, error ->
                        new ScreenTaskCallback(this.stopTimeout, this.activity, this.button, this.progress, (byte) 12).onFailure(signUpError));
    }
}
