/*
 * reload is the only entry. It checks and sets done, puts the current uid into application, writes
 * application under basvurular, and on success calls activity.createCompany with the same button,
 * progress bar and stopTimeout. A failed write goes to ScreenTaskCallback kind 12.
 */
package unnamed;

import android.widget.Button;
import android.widget.ProgressBar;

import com.ixnolia.yonetici.RegisterActivity;

import java.util.LinkedHashMap;

/**
 * A company owner's account is there (signed up, or signed in with the same e-mail): the
 * application is stored under basvurular (by phone, else by account) and the company is created.
 * Runs once, whichever account step got there first.
 */
public final class RegisterSuccessStep implements DetailPresenter {
    public final byte kind;
    public final BooleanHolder done;
    public final RegisterActivity activity;
    public final DataStore root;
    public final String phone;
    public final String contact;
    public final String companyName;
    public final String taxNo;
    public final LinkedHashMap application;
    public final Button button;
    public final ProgressBar progress;
    public final Task stopTimeout;

    public RegisterSuccessStep(BooleanHolder done, RegisterActivity activity, DataStore root, String phone, String contact,
            String companyName, String taxNo, LinkedHashMap application, Button button, ProgressBar progress, Task stopTimeout, byte kind) {
        this.kind = kind;
        this.done = done;
        this.activity = activity;
        this.root = root;
        this.phone = phone;
        this.contact = contact;
        this.companyName = companyName;
        this.taxNo = taxNo;
        this.application = application;
        this.button = button;
        this.progress = progress;
        this.stopTimeout = stopTimeout;
    }

    @Override
    public final void reload() {
        // A finishing activity also stops the step, and in that case done stays false.
        if (this.done.value || this.activity.isFinishing()) {
            return;
        }
        // done is set before the asynchronous write, so a second caller arriving from the other
        // account path sees it and returns.
        this.done.value = true;
        // The uid is read from SessionStore.current at this moment and put into application, the
        // same map createCompany receives later.
        String uid = SessionStore.current.uid;
        this.application.put("uid", uid);
        // The phone is the key when present, for example basvurular/05001112233. An empty phone
        // falls back to basvurular/<uid>.
        String key = this.phone.length() != 0 ? this.phone : uid;
        Task2 write = this.root.child("basvurular").child(key).setValue(this.application);
        write.addOnSuccessListener(MainExecutor.INSTANCE, result -> this.activity.createCompany(this.phone, this.companyName, this.taxNo,
                this.application, this.button, this.progress, "Kaydınız alındı. Telefon numaranız ya da e-postanızla giriş yapabilirsiniz.",
                this.stopTimeout, true));
        // A failed write hands the form back through the same callback that RegisterFailureStep
        // uses when sign-in fails.
        write.addOnFailureListener(MainExecutor.INSTANCE, new ScreenTaskCallback(this.stopTimeout, this.activity, this.button, this.progress, (byte) 12));
    }
}
