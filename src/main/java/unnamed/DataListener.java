package unnamed;

import java.util.ArrayList;

/**
 * Kind 1: a one-time read finished; the step gets the value read, or an empty value when the read
 * failed (so it goes on with what it has).
 */
public final class DataListener implements FailureListener {
    public final ActionFunction callback;
    public final byte kind;

    public DataListener(ActionFunction callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onTaskComplete(Task2 task) {
        switch (this.kind) {
            case 1: {
                Object result = task.isSuccessful() ? task.getResult() : null;
                this.callback.apply2(result instanceof JsonNode ? result : new Assignment(new ArrayList(), null, null));
                return;
            }
        }
    }
}
