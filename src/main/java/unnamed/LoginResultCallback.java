package unnamed;

/**
 * Hands the application record read at launch to the login callbacks: kind 0 reads
 * basvurular/&lt;phone&gt; directly, kind 1 queries basvurular by key and takes the first match.
 * A missing record gives onFailure null, a read error its message.
 */
public final class LoginResultCallback implements EventListener {
    public final byte kind;
    public final ActionFunction onSuccess;
    public final ActionFunction onFailure;

    public LoginResultCallback(ActionFunction onSuccess, ActionFunction onFailure, byte kind) {
        this.kind = kind;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        Assignment record = null;
        switch (this.kind) {
            case 0:
                if (snapshot.exists()) {
                    record = snapshot;
                }
                break;
            case 1:
                for (Object child : snapshot.getChildren()) {
                    record = (Assignment) child;
                    break;
                }
                break;
        }
        if (record != null) {
            this.onSuccess.apply2(record);
        } else {
            this.onFailure.apply2(null);
        }
    }

    @Override
    public final void handle(ApiError error) {
        this.onFailure.apply2(error.message);
    }
}
