// Stand-in for Firebase Messaging's binding fallback (FcmBroadcastProcessor.bindToMessagingService): the
// message intent is handed to the app's messaging service, here by starting it; the task ends when it is handed on.
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class PaymentRequiredHandler {
    private PaymentRequiredHandler() {
    }

    public static Task2 handle(Context context, Intent intent, boolean highPriority) {
        Task2 task = new Task2();
        try {
            context.startService(intent.setPackage(context.getPackageName()));
            task.setResult(null);
        } catch (RuntimeException e) {
            task.setException(e);
        }
        return task;
    }
}
