/*
 * Routes the workplaces screen's task answers by tag. Tag 2 passes the answer to renderBusinesses,
 * or null when it is not a Map. Tags 4 and 6 show a toast and reload the list. Every failure goes
 * to showError whatever the tag, so one instance can serve as both success and failure listener.
 */
package unnamed;

import com.ixnolia.kurye.IsletmelerimActivity;

import java.util.Map;

/**
 * Answers of the workplaces screen: 2 its list (calisan_isletmelerim), 6 a withdrawn join request,
 * 4 a left workplace; the other tags are failures, which the screen shows.
 */
public final class ApiErrorHandler implements SuccessCallback, FailureConsumer {
    public final IsletmelerimActivity activity;
    public final byte kind;

    public ApiErrorHandler(IsletmelerimActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object result) {
        IsletmelerimActivity a = this.activity;
        switch (this.kind) {
            case 2:
                a.renderBusinesses(result instanceof Map ? (Map) result : null);
                return;
            case 4:
                // Once the screen is finishing, no toast is shown and the list is not reloaded;
                // tag 6 below follows the same rule.
                if (a.isFinishing()) return;
                ToastUtil.show(a, "İşletmeden ayrıldınız", 0);
                a.loadBusinesses();
                return;
            case 6:
                if (a.isFinishing()) return;
                ToastUtil.show(a, "Katılım isteği geri çekildi", 0);
                a.loadBusinesses();
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        this.activity.showError(exception);
    }
}
