package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work in the background, then hands its result to callback on the main thread. */
public class BackgroundRunner {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Handler HANDLER = handler;

    BackgroundRunner() {
    }

    public static void execute(ActionFunction callback, Task work) {
        Background.EXECUTOR.execute(() -> {
            Object result = work.execute();
            handler.post(() -> callback.apply2(result));
        });
    }

    public static void post(ActionFunction callback, Task work) {
        execute(callback, work);
    }
}
