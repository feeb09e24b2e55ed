package unnamed;

import com.ixnolia.yonetici.GirisActivity;

/**
 * Hands a finished step on; the tag picks where. Kind 0: the manager's e-mail sign-in succeeded,
 * so the applications of the user are looked up with the password it was given. Kind 26: a
 * request's answer is kept in the holder and handed to the request's next step.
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

    public CallbackRelay(Adapter holder, PackageRequest request, byte kind) {
        this.kind = kind;
        this.target = holder;
        this.first = request;
        this.second = null;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 26:
                ((Adapter) this.target).value = result;
                ((PackageRequest) this.first).onAnswer.apply2(result);
                return;
            case 0:
                ((GirisActivity) this.target).loadApplicationsForUser((String) this.second, false);
                return;
        }
    }
}
