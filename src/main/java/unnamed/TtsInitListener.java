/*
 * Handles the text-to-speech engine's start-up for the assistant screen.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import com.ixnolia.yonetici.AsistanActivity;
import com.ixnolia.yonetici.BaseActivity;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
  public final AsistanActivity activity;

  public TtsInitListener(AsistanActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onInit(int status) {
    AsistanActivity activity = this.activity;
    // Status 0 is TextToSpeech.SUCCESS: the language is set to BaseActivity.LOCALE if the engine
    // exists; any other status posts AsistanUiTask kind 1 to the UI thread.
    if (status == 0) {
      TextToSpeech textToSpeech = activity.textToSpeech;
      if (textToSpeech != null) {
        textToSpeech.setLanguage(BaseActivity.LOCALE);
        return;
      }
      return;
    }
    int state = AsistanActivity.state;
    activity.runOnUiThread(new AsistanUiTask(activity, (byte) 1));
  }
}
