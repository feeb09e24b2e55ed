// Stand-in for emoji2's loader callback wrapper: hands the result on and stops the loading executor.
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class LoadListenerAdapter {
    public final EmojiCallback callback;
    public final ThreadPoolExecutor executor;

    public LoadListenerAdapter(EmojiCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
