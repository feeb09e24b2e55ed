// Stand-in for ML Kit's text recognizer component: one recognizer task per options, and the executor holder.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class RecognitionComponent {
    public final HandleMap handleFactory = new HandleMap();
    public final SharedComponent shared;
    public final ExecutorHolder holder;

    public RecognitionComponent(SharedComponent shared, ExecutorHolder holder) {
        this.shared = shared;
        this.holder = holder;
    }

    public static final class HandleMap {
        private final ConcurrentHashMap<RecognizerOptions, RecognizerHandle> handles = new ConcurrentHashMap<>();

        public RecognizerHandle get(RecognizerOptions options) {
            return handles.computeIfAbsent(options, RecognizerHandle::new);
        }
    }
}
