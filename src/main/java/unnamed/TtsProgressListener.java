/*
 * Follows text-to-speech progress for the assistant screen. Only the end of an utterance matters,
 * and onSpoken is posted to the UI thread because these callbacks may arrive on another thread.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

import com.ixnolia.yonetici.AsistanActivity;

/** An answer read aloud ended: a spoken conversation listens again. */
public final class TtsProgressListener extends UtteranceProgressListener {
    public final AsistanActivity activity;

    public TtsProgressListener(AsistanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        activity.runOnUiThread(activity::onSpoken);
    }

    /**
     * A failed utterance doesn't call onSpoken, so listening does not resume after an error.
     */
    @Override
    public void onError(String utteranceId) {
    }
}
