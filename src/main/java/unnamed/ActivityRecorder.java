package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

// The screens the user went through, newest last, for crash records.
public final class ActivityRecorder {
    public static final ActivityRecorder INSTANCE = new ActivityRecorder();
    private final ArrayDeque<String> screens = new ArrayDeque<>();

    public final synchronized void record(String screen) {
        if (screens.size() == 20) screens.removeFirst();
        screens.addLast(screen);
    }

    // The screen last shown, or "bilinmeyen".
    public final synchronized String currentScreen() {
        return screens.isEmpty() ? "bilinmeyen" : screens.peekLast();
    }

    public final synchronized List<String> history() {
        return new ArrayList<>(screens);
    }
}
