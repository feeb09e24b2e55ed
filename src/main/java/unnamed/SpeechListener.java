/*
 * Receives speech recognition callbacks in one of two roles chosen by mode. Mode 0 drives the
 * assistant screen: it shows partial text in its input field, sends the final trimmed result, and
 * on failure restores the input and shows an error message. Any other mode serves voice commands:
 * it tints the mic button, announces or posts DelayedRunnable 6 to the banner handler, and passes
 * the lowercased hypotheses to the ActionFunction held in data. The private helpers and the
 * volume, buffer, event and beginning callbacks are empty.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.widget.TextView;

import com.ixnolia.yonetici.AsistanActivity;

import java.util.ArrayList;
import java.util.Locale;

public final class SpeechListener implements RecognitionListener {
    public final byte mode;
    public final Activity activity;
    /**
     * In mode 0 this is the String put back into the input field; in other modes it is the
     * ActionFunction that receives the results.
     */
    public final Object data;

    public SpeechListener(Activity activity, Object data, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
    }

    private final void clearPartial() {
    }

    private final void resetState() {
    }

    private final void handleAudio(byte[] audio) {
    }

    private final void sendAudio(byte[] audio) {
    }

    private final void stopListening() {
    }

    private final void reportEvent(int i, Bundle bundle) {
    }

    private final void reportError(int i, Bundle bundle) {
    }

    private final void reportReady(Bundle bundle) {
    }

    private final void reportResults(Bundle bundle) {
    }

    private final void updateVolume(float value) {
    }

    private final void updateLevel(float f) {
    }

    @Override // android.speech.RecognitionListener
    public final void onBeginningOfSpeech() {
    }

    @Override // android.speech.RecognitionListener
    public final void onBufferReceived(byte[] bArr) {
    }

    @Override // android.speech.RecognitionListener
    public final void onEndOfSpeech() {
        // Mode 0 ignores the end of speech; the other modes turn the mic tint off and post
        // DelayedRunnable 6.
        switch (mode) {
            case 0:
                return;
            default:
                SpeechRecognizer speechRecognizer = VoiceCommands.recognizer;
                Activity context = activity;
                VoiceCommands.updateMicButtonTint(context, false);
                boolean z = BannerManager.fastScroll;
                BannerManager.handler.post(new DelayedRunnable((byte) 6));
                return;
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onError(int i) {
        byte mode = this.mode;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                AsistanActivity asistanActivity = (AsistanActivity) activity;
                int i2 = AsistanActivity.SCREEN_ID;
                // Listening is switched off and the input text restored before any message, so the
                // screen resets even when the error is silent.
                asistanActivity.setListening(false);
                TextView textView = asistanActivity.girdi;
                if (textView == null) {
                    Intrinsics.throwUninitialized("girdi");
                    // Unreachable, because throwUninitialized throws; the throw only ends the path
                    // for the compiler.
                    throw null;
                }
                textView.setText((String) this.data);
                // The codes are SpeechRecognizer error constants: 1 and 2 are network errors, 5
                // client, 6 speech timeout, 7 no match and 9 missing permission. Any other code,
                // such as 3 for audio, shows a generic message that includes the number.
                switch (i) {
                    case 1:
                    case 2:
                        asistanActivity.showMessage("Ses tan\u0131ma i\u00e7in internet gerekli.");
                        return;
                    case 5:
                    case 6:
                    case 7:
                        // Client, timeout and no-match errors show nothing; the user sees only the
                        // restored input.
                        return;
                    case 9:
                        asistanActivity.showMessage("Mikrofon izni verilmedi.");
                        return;
                    default:
                        asistanActivity.showMessage("Ses tan\u0131ma hatas\u0131 (" + i + ").");
                        return;
                }
            default:
                SpeechRecognizer speechRecognizer = VoiceCommands.recognizer;
                Activity context = activity;
                VoiceCommands.updateMicButtonTint(context, false);
                boolean z = BannerManager.fastScroll;
                BannerManager.handler.post(new DelayedRunnable((byte) 6));
                // The spoken reply depends on the code: 6 or 7 asks the user to retry, 12 or 13
                // (language not supported or unavailable) says to download the Turkish offline
                // speech pack from phone settings, and anything else gives a general retry prompt.
                VoiceCommands.speak(context, i == 6 || i == 7 ? "Anlayamad\u0131m, tekrar deneyin" : (i == 12 || i == 13) ? "T\u00fcrk\u00e7e konu\u015fma paketi yok. Telefon ayarlar\u0131ndan T\u00fcrk\u00e7e \u00e7evrimd\u0131\u015f\u0131 konu\u015fma paketini indirin" : "Dinlenemedi, tekrar deneyin");
                return;
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onEvent(int i, Bundle bundle) {
    }

    @Override // android.speech.RecognitionListener
    public final void onPartialResults(Bundle bundle) {
        // Only mode 0 shows partial results.
        switch (mode) {
            case 0:
                if (bundle != null) {
                    // SpeechRecognizer.RESULTS_RECOGNITION key. Only the first hypothesis, the
                    // best-ranked one, is shown; a missing bundle, list or entry leaves the field
                    // unchanged.
                    ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
                    if (stringArrayList != null) {
                        String str = (String) ListUtils3.firstOrNull(stringArrayList);
                        if (str != null) {
                            TextView textView = ((AsistanActivity) this.activity).girdi;
                            if (textView != null) {
                                textView.setText(str);
                                return;
                            } else {
                                Intrinsics.throwUninitialized("girdi");
                                throw null;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onReadyForSpeech(Bundle bundle) {
        switch (this.mode) {
            case 0:
                return;
            default:
                SpeechRecognizer speechRecognizer = VoiceCommands.recognizer;
                Activity context = this.activity;
                VoiceCommands.updateMicButtonTint(context, true);
                boolean z = BannerManager.fastScroll;
                // 48 is passed to announce unchanged.
                BannerManager.announce("Dinliyorum", "", null, null, 48);
                return;
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onResults(Bundle bundle) {
        byte mode = this.mode;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                AsistanActivity asistanActivity = (AsistanActivity) activity;
                int i = AsistanActivity.SCREEN_ID;
                asistanActivity.setListening(false);
                String R = null;
                if (bundle != null) {
                    ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
                    String str = stringArrayList != null ? (String) ListUtils3.firstOrNull(stringArrayList) : null;
                    if (str != null) {
                        R = StringUtils.trim(str).toString();
                    }
                }
                // A missing bundle, missing list or whitespace-only result ends as an empty
                // string. Example: "  " trims to "", so the input text is restored and nothing is
                // sent.
                if (R == null) {
                    R = "";
                }
                if (R.length() > 0) {
                    asistanActivity.send(R);
                    return;
                }
                TextView textView = asistanActivity.girdi;
                if (textView != null) {
                    textView.setText((String) this.data);
                    return;
                } else {
                    Intrinsics.throwUninitialized("girdi");
                    throw null;
                }
            default:
                SpeechRecognizer speechRecognizer = VoiceCommands.recognizer;
                VoiceCommands.updateMicButtonTint(activity, false);
                boolean z = BannerManager.fastScroll;
                BannerManager.handler.post(new DelayedRunnable((byte) 6));
                ActionFunction voiceAction = (ActionFunction) this.data;
                Object results = null;
                if (bundle != null) {
                    results = bundle.getStringArrayList("results_recognition");
                }
                // Missing results become an empty list, so apply is still called, receiving [] in
                // that case.
                Iterable iterable = (Iterable) (results == null ? EmptyList.INSTANCE : results);
                ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable));
                for (String s : (Iterable<String>) iterable) {
                    // Each hypothesis is lowercased and keeps its position, so the list order
                    // stays the same.
                    String lower = s.toLowerCase(new Locale(""));
                    arrayList.add(lower);
                }
                voiceAction.apply(arrayList);
                return;
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onRmsChanged(float f) {
    }
}
