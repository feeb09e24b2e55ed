/*
 * Records an uncaught exception as one line of the local log file, then passes it on. The summary
 * and stack are flattened to a single line, and any error while recording is swallowed, so the
 * previous handler still runs.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Keeps each crash as a line "time||screen||summary||stack" in files/hata_log_yerel.txt, which
 * the home screens upload on the next start, then hands the crash to the previous handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        try {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            // Newlines become spaces and "||" becomes "|", so each record stays on one line and
            // splits into exactly four fields.
            String stack = trace.toString().replace("\n", " ").replace("||", "|");
            // A longer trace is cut to its first 2000 characters.
            if (stack.length() > 2000) stack = stack.substring(0, 2000);
            String message = error.getMessage() == null ? "" : error.getMessage();
            String summary = (error.getClass().getSimpleName() + ": " + message).replace("\n", " ").replace("||", "|");
            FileStore.append(new File(context.getFilesDir(), "hata_log_yerel.txt"),
                    System.currentTimeMillis() + "||" + ActivityRecorder.INSTANCE.currentScreen() + "||" + summary + "||" + stack + "\n");
        } catch (Throwable ignored) {
        }
        // Runs even when writing failed, so the crash still reaches the handler installed before;
        // with a null previous handler nothing more happens.
        if (previous != null) previous.uncaughtException(thread, error);
    }
}
