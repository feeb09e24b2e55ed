package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.speech.tts.TextToSpeech;

import java.util.Set;

/**
 * Reading announcements aloud: the outputs over which they are read (headsets, earphones, car
 * and Bluetooth audio, not the phone's speaker), and the reading itself.
 */
public final class SpeechHelper {
    public static TextToSpeech tts;
    public static final Set<Integer> outputDeviceTypes = SetUtils.setOf(new Integer[]{
            AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_USB_HEADSET, 26 /* TYPE_BLE_HEADSET */});

    private SpeechHelper() {
    }

    public static void speak(Context context, String text) {
        TextSpeaker.speak(context, text);
    }
}
