package unnamed;

import com.ixnolia.yonetici.GirisActivity;

/**
 * Hands a finished step on; the tag picks where. Kind 0: the manager's e-mail sign-in succeeded,
 * so the applications of the user are looked up with the password it was given.
 */
public final class CallbackRelay implements SuccessCallback {
    public final byte kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public CallbackRelay(GirisActivity activity, String login, String password) {
        this.kind = 0;
        this.target = activity;
        this.first = login;
        this.second = password;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                ((GirisActivity) this.target).loadApplicationsForUser((String) this.second, false);
                return;
        }
    }
}
