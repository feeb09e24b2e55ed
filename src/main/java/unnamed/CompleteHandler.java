package unnamed;

/** Once a write completes: success hands its result to the callback, failure shows why. */
public final class CompleteHandler implements FailureListener {
    public final Object callback;
    public final byte kind;

    public CompleteHandler(Object callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        switch (this.kind) {
            case 27: {
                // A job-ad application (ilanlar/<id>/basvurular/<phone>).
                ActivityCallback3 callback = (ActivityCallback3) this.callback;
                if (task.isSuccessful()) {
                    callback.apply2(task.getResult());
                } else {
                    ToastUtil.show((android.content.Context) callback.first, "Başvuru gönderilemedi: ".concat(ErrorMessages.describe(task.getException())), 1);
                }
                return;
            }
        }
    }
}
