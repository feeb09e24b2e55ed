package unnamed;

import android.app.Activity;

/** After a spoken question: listens for the answer, whose heard texts go to the handler. */
public final class PromptHelper {
    private PromptHelper() {
    }

    public static void show(Activity activity, LineHandler handler) {
        VoiceCommands.startVoiceRecognition(activity, handler::apply2);
    }
}
