package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs each command on the main thread, posted after the current message. Task listeners that
 * are given no executor run here as well. The fields are the names the callers use for it;
 * MainThreadExecutor, MainThread, UiExecutor... extend this class only to carry those names.
 */
public class MainExecutor implements Executor2, TaskExecutor {
    public static final MainExecutor INSTANCE = new MainExecutor();
    public static final MainExecutor instance = INSTANCE, executor = INSTANCE, main = INSTANCE,
            MAIN = INSTANCE, MAIN_THREAD = INSTANCE, EXECUTOR = INSTANCE, DEFAULT = INSTANCE, a = INSTANCE;

    private final Handler handler = new Handler(Looper.getMainLooper());

    MainExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }
}
