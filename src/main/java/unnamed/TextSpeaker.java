/*
 * All state is static under the class lock and is shared by speak and the engine's init callback.
 * Until init finishes only the latest text is kept, and each sentence spoken cuts off the one
 * playing.
 */
package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

// Reads a sentence aloud in Turkish; the engine is started with the first sentence.
public final class TextSpeaker {
    private static TextToSpeech engine;
    private static boolean ready;
    private static String waiting;

    public static synchronized void speak(Context context, String text) {
        if (engine == null) {
            waiting = text;
            // The application context keeps the engine from holding on to a screen.
            engine = new TextToSpeech(context.getApplicationContext(), status -> {
                synchronized (TextSpeaker.class) {
                    ready = status == TextToSpeech.SUCCESS;
                    if (ready) {
                        engine.setLanguage(new Locale("tr", "TR"));
                        if (waiting != null) engine.speak(waiting, TextToSpeech.QUEUE_FLUSH, null, "konus");
                    }
                    // waiting is cleared even after a failed init. ready then stays false, and
                    // later texts are only stored.
                    waiting = null;
                }
            });
        } else if (ready) {
            engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "konus");
        } else {
            waiting = text;
        }
    }
}
