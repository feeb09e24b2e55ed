/*
 * Matches recognized speech against a fixed table of voice commands, and handles speaking,
 * listening and the mic button's look. Each command pairs a key, a label, trigger phrases and an
 * action. Matching takes the heard alternatives in order and, for each, scans the table in order,
 * returning the first command with a phrase contained in the text. speak and the delayed helpers
 * voice a text, then run an action or start recognition after a delay based on the text's length.
 * A single static recognizer is replaced on each start, and its SpeechListener receives the
 * results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.TypedValue;
import android.view.View;

import com.esnavia.calisan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class VoiceCommands {

    /**
     * Shared by every activity. startVoiceRecognition destroys the previous instance before
     * creating the next, so only the latest one listens.
     */
    public static SpeechRecognizer recognizer;

    // Komut tanımları: anahtar, etiket, tetikleyici ifadeler ve aksiyon
    public static final List<KeywordMatch> commands = ListFactory.ofArray(new KeywordMatch[]{
            new KeywordMatch("paketSayisi", "Kaç paketim var",
                    ListFactory.ofArray(new String[]{"kaç paketim", "kaç paket", "paket sayısı"}),
                    new ActionDispatcher3((byte) 25)),
            new KeywordMatch("hazirPaket", "Hazır paket sayısı",
                    ListFactory.of("hazır paket"),
                    new DisplayFormatter2((byte) 2)),
            new KeywordMatch("mesaiBitis", "Mesai ne zaman bitiyor",
                    ListFactory.ofArray(new String[]{"ne zaman bitiyor", "mesai biti\u015f", "mesaim bitiyor", ""}),
                    new ActionDispatcher3((byte) 17)),
            new KeywordMatch("yarinMesai", "Yarınki mesai",
                    ListFactory.ofArray(new String[]{"yarın mesai", "yarınki mesai", ""}),
                    new ActionDispatcher3((byte) 18)),
            new KeywordMatch("molaKalan", "Molanın bitmesine ne kadar var",
                    ListFactory.ofArray(new String[]{"mola ne kadar", "", "molam ne kadar", "molanın bitmesine"}),
                    new ActionDispatcher3((byte) 19)),
            new KeywordMatch("teslimAl", "Teslim al",
                    ListFactory.ofArray(new String[]{"paketi aldım", "paketleri aldım", "teslim aldım", "teslim al"}),
                    new ActionDispatcher3((byte) 20)),
            new KeywordMatch("merkezeDon", "Merkeze dönüyorum",
                    ListFactory.ofArray(new String[]{"merkeze dönüyorum", "merkeze dön", ""}),
                    new ActionDispatcher3((byte) 21)),
            new KeywordMatch("mesaiBaslat", "Mesaiye başla",
                    ListFactory.ofArray(new String[]{"mesai başlat", "mesaiye başla", "mesai aç"}),
                    new ActionDispatcher3((byte) 22)),
            new KeywordMatch("mesaiBitir", "",
                    ListFactory.ofArray(new String[]{"mesai bitir", "", "mesai kapat"}),
                    new ActionDispatcher3((byte) 23)),
            new KeywordMatch("mola", "Molaya çık / moladan dön",
                    ListFactory.of("mola"),
                    new ActionDispatcher3((byte) 24)),
            new KeywordMatch("siram", "",
                    ListFactory.ofArray(new String[]{"", "", "", ""}),
                    new ActionDispatcher3((byte) 26)),
            new KeywordMatch("", "",
                    ListFactory.ofArray(new String[]{"", "", ""}),
                    new ActionDispatcher3((byte) 27)),
            new KeywordMatch("teslimEt", "Teslim et",
                    ListFactory.ofArray(new String[]{"teslim ettim", "teslim et", "teslim"}),
                    new ActionDispatcher3((byte) 28)),
            new KeywordMatch("paketlerim", "Paketlerimi aç",
                    ListFactory.ofArray(new String[]{"paketlerim", "paketleri aç"}),
                    new ActionDispatcher3((byte) 29)),
            new KeywordMatch("bildirimOku", "Son bildirimi oku",
                    ListFactory.ofArray(new String[]{"bildirimi oku", "son bildirim", "bildirim"}),
                    new DisplayFormatter2((byte) 0)),
            new KeywordMatch("menu", "",
                    ListFactory.ofArray(new String[]{"", ""}),
                    new DisplayFormatter2((byte) 1))
    });

    /**
     * The outer loop walks the recognizer alternatives from first to last. The first alternative
     * that matches any command decides, even if a later alternative would match a command earlier
     * in the table. Returns null when nothing matches, including for an empty list.
     */
    public static KeywordMatch matchCommand(List<String> spokenTexts) {
        for (String text : spokenTexts) {
            Object result = null;
            Iterator<Object> it = ((Iterable) commands).iterator();
            while (true) {
                if (it.hasNext()) {
                    Object candidate = it.next();
                    KeywordMatch command = (KeywordMatch) candidate;
                    boolean matchFound = false;
                    Iterator keywordIterator = ((Iterable) command.keywords).iterator();
                    while (keywordIterator.hasNext()) {
                        String key = (String) keywordIterator.next();
                        if (StringUtils.containsText(text, key, false)) {
                            matchFound = true;
                            break;
                        }
                    }
                    if (matchFound) {
                        result = candidate;
                        break;
                    }
                } else {
                    break;
                }
            }
            KeywordMatch command = (KeywordMatch) result;
            if (command != null) return command;
        }
        return null;
    }

    /**
     * Same scan as matchCommand, except that each command's phrases come from
     * VoiceCommandSettings.loadKeywords by command key instead of the built-in keywords. A command
     * with no entry in that map uses ky.c.
     */
    public static KeywordMatch matchEnabledCommand(Context ctx, List<String> spokenTexts) {
        LinkedHashMap enabledKeywordMap = VoiceCommandSettings.loadKeywords(ctx);
        for (String text : spokenTexts) {
            Object result = null;
            Iterator<Object> it = ((Iterable) commands).iterator();
            while (true) {
                if (it.hasNext()) {
                    Object candidate = it.next();
                    KeywordMatch command = (KeywordMatch) candidate;
                    List keywords = (List) enabledKeywordMap.get(command.key);
                    if (keywords == null) keywords = ky.c;

                    boolean matchFound = false;
                    Iterator keywordIterator = ((Iterable) keywords).iterator();
                    while (keywordIterator.hasNext()) {
                        String key = (String) keywordIterator.next();
                        if (StringUtils.containsText(text, key, false)) {
                            matchFound = true;
                            break;
                        }
                    }
                    if (matchFound) {
                        result = candidate;
                        break;
                    }
                } else {
                    break;
                }
            }
            KeywordMatch command = (KeywordMatch) result;
            if (command != null) return command;
        }
        return null;
    }

    // Metni seslendirir, aksiyonu metnin uzunluğuna göre gecikmeyle çalıştırır
    public static void speakAndRun(Activity activity, String metin, ActionFunction aksiyon) {
        speak(activity, metin);
        // The delay grows with the text: 70 ms per character plus 700 ms, so a 20-character text
        // waits 2100 ms. Posting to the decor view runs the action on the UI thread.
        activity.getWindow().getDecorView().postDelayed(
                new TaskRunner3(activity, aksiyon, (byte) 29), metin.length() * 70L + 700L);
    }

    // Asks aloud, then listens for the answer, which the function gets as the heard texts.
    public static void ask(Activity activity, String soru, ActionFunction cevap) {
        speak(activity, soru);
        // Uses the same delay formula as speakAndRun, for example 1400 ms for a 10-character
        // question, before starting recognition with cevap.
        activity.getWindow().getDecorView().postDelayed(() -> startVoiceRecognition(activity, cevap), soru.length() * 70L + 700L);
    }

    public static void startListening(Activity activity, ActionFunction aksiyon) {
        startVoiceRecognition(activity, aksiyon);
    }

    // The courier's own phrases first (matchUserCommand), then the built-in ones (matchDefault).
    public static KeywordMatch matchUserCommand(Context ctx, List<String> spokenTexts) {
        return matchEnabledCommand(ctx, spokenTexts);
    }

    public static KeywordMatch matchDefault(List<String> spokenTexts) {
        return matchCommand(spokenTexts);
    }

    public static void startVoiceRecognition(Activity activity, ActionFunction aksiyon) {
        // Any result other than 0 from the permission check stops here with a toast, before a
        // recognizer is touched.
        if (PermissionCompat.check(activity, "android.permission.RECORD_AUDIO") != 0) {
            ToastUtil.show(activity, "Sesli komut için mikrofon izni gerekli", 1);
            return;
        }
        // Without a recognition service the method also stops early, leaving the previous
        // recognizer in place.
        if (!SpeechRecognizer.isRecognitionAvailable(activity)) {
            ToastUtil.show(activity, "Bu telefonda konuşma tanıma yok", 1);
            return;
        }
        // Destroying the old recognizer releases it before the field is reassigned.
        if (recognizer != null) recognizer.destroy();
        // Destekleniyorsa cihaz içi tanıma kullanılır
        recognizer = (Build.VERSION.SDK_INT >= 31 && SpeechRecognizer.isOnDeviceRecognitionAvailable(activity))
                ? SpeechRecognizer.createOnDeviceSpeechRecognizer(activity)
                : SpeechRecognizer.createSpeechRecognizer(activity);
        // Requests free-form recognition with up to five alternatives and a preference for offline
        // processing.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "")
                .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true)
                .putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        intent.getClass();
        if (recognizer != null)
            recognizer.setRecognitionListener(new SpeechListener(activity, aksiyon, (byte) 1));
        // The listener is attached before startListening, so the first results already reach
        // SpeechListener.
        if (recognizer != null) recognizer.startListening(intent);
    }

    public static ArrayList toCommandList() {
        Iterable<KeywordMatch> commandList = commands;
        // Builds one LabelStyle per command in table order, carrying its key, label and keywords;
        // the size hint only presizes the list.
        ArrayList list = new ArrayList(CollectionUtils.sizeHint(commandList));
        for (KeywordMatch command : commandList) {
            list.add(new LabelStyle(command.key, command.label, command.keywords));
        }
        return list;
    }

    public static void speak(Context ctx, String metin) {
        // Throws NullPointerException on a null context. The text is then announced through
        // BannerManager and spoken by TextSpeaker.
        ctx.getClass();
        boolean flag = BannerManager.fastScroll;
        BannerManager.announce(metin, "", null, null, 48);
        TextSpeaker.speak(ctx, metin);
    }

    public static void updateMicButtonTint(Activity activity, boolean dinleniyor) {
        View mic = activity.findViewById(R.id.btnSes);
        // Does nothing when the current screen has no btnSes view.
        if (mic != null) {
            ColorStateList tint = null;
            // While listening, the tint comes from the theme's vurguRengi attribute, with a fixed
            // color as fallback. When not listening, a null tint clears any earlier tint.
            if (dinleniyor) {
                TypedValue tv = new TypedValue();
                int renk;
                if (activity.getTheme().resolveAttribute(R.attr.vurguRengi, tv, true)) {
                    renk = tv.data;
                } else {
                    renk = -680437;
                }
                tint = ColorStateList.valueOf(renk);
            }
            mic.setBackgroundTintList(tint);
        }
    }
}
