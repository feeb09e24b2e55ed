// Stand-in for emoji2's FontRequestMetadataLoader: loads the emoji font on its executor.
package unnamed;

import java.util.concurrent.Executor;

public class EmojiFontLoader {
    public final Object lock = new Object();
    public Executor executor;

    public void start(LoadListenerAdapter listener) {
        synchronized (lock) {
            Executor run = executor;
            if (run == null) {
                listener.callback.onFailed(new IllegalStateException("No executor"));
                return;
            }
            // Always reports failure here, while emoji2 loads and parses the font.
            run.execute(() -> listener.callback.onFailed(new RuntimeException("Unable to open the emoji font file")));
        }
    }
}
