/*
 * Keeps a rotating banner of keyed messages on the home screen. announce, postMessage and
 * postThrottled may speak a message and then post it to the main-looper handler; they do not touch
 * the queue themselves. The queue is the insertion-ordered messages map, and enqueue re-sorts it
 * whenever a new key arrives. currentKey wraps currentIndex over that map to pick the shown entry,
 * refreshView either fades the TextView out or binds the entry directly, and scheduleRotation
 * posts rotateTask to move on. All state is static and shared. attach must set bannerView first:
 * until then refreshView returns at once and scheduleRotation posts nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import com.esnavia.calisan.R;
import com.ixnolia.kurye.KuryeApp;
import com.ixnolia.kurye.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BannerManager {

    /**
     * True when the seritHizi preference is "hizli". It shortens the fade to 600 ms and the
     * default rotation delay to 4500 ms.
     */
    public static boolean fastScroll;
    /**
     * Set by loadPreferences from "kapali". It blocks scheduleRotation, and it stops enqueue from
     * jumping to a new message unless that message is forced.
     */
    public static boolean scrollOff; // Kayma kapalı: otomatik geçiş yok
    /**
     * Position in messages of the shown entry. dismissCurrent may push it out of range or below
     * zero, and currentKey folds it back with floorMod.
     */
    public static int currentIndex;
    /**
     * Uptime in ms compared in enqueue: a new priority-0 message is only shown at once if more
     * than 3000 ms have passed since this.
     */
    public static long lastInteractionTime;
    public static MainActivity activity;
    public static TextView bannerView;
    public static volatile String lastText;
    public static long lastUpdateTime;
    public static volatile KuryeApp context;
    public static boolean paused;
    public static long lastCheckTime;
    public static long lastTick;
    /**
     * True while a fade-out runs. refreshView then does not rebind, and attach resets it.
     */
    public static boolean animating;
    /**
     * Set when a refresh asked with lastClick arrives during a fade, or when the fade itself was
     * started with lastClick.
     */
    public static boolean pendingRefresh;
    // Set by the application: which screens the banner runs on, and a package-assignment
    // message's test and action.
    public static ActionResolver actionResolver;
    public static Set excludedActivities;
    public static ActivityActionMapper actionMapper;
    public static CallbackHandler callbackHandler;

    /**
     * Main-looper handler for all posted banner work; mainHandler is the same object.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Handler mainHandler = handler;
    // The home screen's use of the banner: when it was put up, the tips shown once a run, and
    // when the shift offers and the score were last asked for.
    public static long startedAt;
    public static boolean tipsShown;
    public static long lastOfferCheck;
    public static long lastPerformanceCheck;
    // Read before a call, as the object's instance would be; they hold nothing.
    public static boolean active, visible, enabled;

    // Mesaj kuyruğu: key → (callback, text). LinkedHashMap ekleme sırasını korur.
    public static final LinkedHashMap<String, BannerEntry> messages = new LinkedHashMap<>();

    /**
     * scheduleRotation removes any pending copy before posting this again, so that path keeps only
     * one queued.
     */
    public static final BannerTask rotateTask = new BannerTask((byte) 1);

    /**
     * Home-screen status lines, each a key, a view id and an optional click action. Their keys
     * start with "durum", which priorityOf ranks 0. attach wires only items with an action, so
     * here only the first gets a listener.
     */
    public static final List<StatusItem> statusItems = ListFactory.listOf(new StatusItem[]{
            new StatusItem("durumMesai", R.id.txtMesaiDurumAna, new BannerAction((byte) 7)),
            new StatusItem("durumSira", R.id.txtSiraMesaji, null),
            new StatusItem("durumBilgi", R.id.txtFirmaliBilgi, null)});
    public static final HashMap<String, Object> lastValues = new HashMap<>();
    /**
     * Per key, the last message postThrottled accepted and the uptime at which it was posted.
     */
    public static final HashMap<String, KeyValue> throttleMap = new HashMap<>();
    public static final BannerTask statusRefreshTask = new BannerTask((byte) 2);

    // key → ayrı olarak zamanlanan runnable'lar
    public static final HashMap<String, Runnable> scheduledTasks = new HashMap<>();
    public static final BannerTask refreshTask = new BannerTask((byte) 0);
    public static final StatusTask statusTask = new StatusTask((byte) 5);
    public static final BannerTask tickTask = new BannerTask((byte) 3);
    /**
     * Same object as refreshTask.
     */
    public static final BannerTask scrollTask = refreshTask;

    // Dikey ortalama dinleyicisinin bir kez eklendiğini işaretleyen tag anahtarı
    public static final int layoutTagKey = -84340521;

    // Bayraklar: 4 = sesli oku, 8 = gösterme, 0x10 = fallback yok, 0x20 = eylem yok.
    public static void announce(String title, String text, String fallback, ActionFunction action, int n) {
        int deviceIndex = 0;
        boolean speak  = (n & 4) != 0;
        boolean postIt = (n & 8) == 0;
        if ((n & 0x10) != 0) fallback = null;
        if ((n & 0x20) != 0) action   = null;
        // Title and text are trimmed and empty parts dropped. A blank title " " with text "Yeni
        // paket" gives "Yeni paket", while "Puan" and "8" give "Puan: 8".
        List<String> parts = ListFactory.listOf(new String[]{title, text});
        ArrayList<String> trimmed = new ArrayList<>(CollectionUtils.sizeOrDefault(parts));
        for (String part : parts) {
            trimmed.add(StringUtils.trim(part).toString());
        }
        ArrayList<String> nonEmpty = new ArrayList<>();
        int size = trimmed.size();
        int index = 0;
        while (index < size) {
            String part = trimmed.get(index);
            index++;
            if (part.length() > 0) {
                nonEmpty.add(part);
            }
        }
        String message = ListUtils3.joinToString(nonEmpty, ": ", null, 62);
        // When both parts are empty nothing happens, not even speech.
        if (message.length() == 0) return;
        Context c = context;
        // Speech needs the application context, flag 4, and the bildirimSesli preference, which
        // defaults to true.
        if (c != null && speak) {
            TextToSpeech tts = SpeechHelper.tts;
            if (c.getSharedPreferences("ayarlar", 0).getBoolean("bildirimSesli", true)) {
                Object systemService = c.getSystemService("audio");
                AudioManager manager;
                if (systemService instanceof AudioManager) {
                    manager = (AudioManager) systemService;
                } else {
                    manager = null;
                }
                if (manager != null) {
                    // Yalnız uygun bir çıkış cihazı bağlıyken sesli okunur.
                    AudioDeviceInfo[] devices = manager.getDevices(2);
                    int length = devices.length;
                    for (; deviceIndex < length; deviceIndex++) {
                        AudioDeviceInfo info = devices[deviceIndex];
                        if (SpeechHelper.outputDeviceTypes.contains(info.getType())) {
                            // The spoken form uses the untrimmed parts, skips blank ones and joins
                            // them with ". " instead of ": ".
                            List<String> spokenParts = ListFactory.listOf(new String[]{title, text});
                            ArrayList<String> spoken = new ArrayList<>();
                            for (String part : spokenParts) {
                                if (!StringUtils.isBlank(part)) {
                                    spoken.add(part);
                                }
                            }
                            SpeechHelper.speak(c, ListUtils3.joinToString(spoken, ". ", null, 62));
                            break;
                        }
                    }
                }
            }
        }
        // Display is posted whether or not anything was spoken; postIt is false when flag 8 is
        // set.
        handler.post(new MessagePost(action, message, fallback, postIt));
    }

    // Gecikmeli yayın.
    public static void postMessageAt(long delayMillis, ActionFunction action, String key, String message) {
        DelayedMessage delayed = new DelayedMessage(delayMillis, action, key, message);
        handler.post(delayed);
    }

    // Anlık yayın; 8. bit eylemi düşürür.
    public static void postMessage(int n, ActionFunction action, String key, String message) {
        // Only flag 8 is read here. Flags 4, 0x10 and 0x20 have no effect on this path, and the
        // delay is zero.
        postMessageAt(0L, (n & 8) != 0 ? null : action, key, message);
    }

    // Aynı metin verilen süre içinde tekrar gelirse susturur.
    public static void postThrottled(long intervalMillis, String key, String message) {
        HashMap<String, KeyValue> tracking = throttleMap;
        KeyValue previous = tracking.get(key);
        long now = SystemClock.uptimeMillis();
        // A post is dropped only when the same key brings identical text within intervalMillis of
        // the last accepted post; a dropped post does not move the timer. With interval 5000 and
        // the same text at 1000 and 4000 ms, the second is dropped. At 7000 it posts, since 6000 ≥
        // 5000. A different text always posts.
        if (previous != null && Intrinsics.areEqual(previous.key, message) && now - ((Number) previous.value).longValue() < intervalMillis) return;
        tracking.put(key, new KeyValue(message, Long.valueOf(now)));
        // Flags 12 = 4|8: flag 8 removes the action, and flag 4 is ignored by postMessage.
        postMessage(12, null, key, message);
    }

    // enqueue: kuyruğa ekle; forceOverwrite mesajı hemen öne getirir.
    public static void enqueue(final ActionFunction callback, final String key, final String text, final boolean forceOverwrite) {
        // Computed before the put. A key that is already queued can only jump to the front with
        // forceOverwrite; otherwise its text is replaced where it stands.
        boolean canDisplay = forceOverwrite || !messages.containsKey(key);
        // The shown key is captured before the re-sort so that its index can be restored
        // afterwards.
        String current = currentKey();
        boolean exists = messages.containsKey(key);
        messages.put(key, new BannerEntry(callback, text));
        if (!exists) {
            // Yeni key eklendiğinde kuyruk öncelik sırasına göre yeniden dizilir.
            Set<Map.Entry<String, BannerEntry>> entries = messages.entrySet();
            ArrayList<KeyValue> pairs = new ArrayList<>(CollectionUtils.sizeOrDefault(entries));
            for (Map.Entry<String, BannerEntry> entry : entries) {
                pairs.add(new KeyValue(entry.getKey(), entry.getValue()));
            }
            // The map is rebuilt from the sorted list, because a LinkedHashMap cannot be reordered
            // in place.
            List<KeyValue> sorted = ListUtils3.sortedWith(pairs, new EntryComparator((byte) 4));
            messages.clear();
            for (KeyValue pair : sorted) {
                messages.put((String) pair.key, (BannerEntry) pair.value);
            }
        }
        // Shows the message at once when it is forced, or when it is priority 0, rotation is not
        // off and the user has been idle more than 3000 ms. The next rotation is then held off for
        // 10 s.
        if (canDisplay && bannerView != null && (forceOverwrite || priorityOf(key) == 0 && !scrollOff
                && SystemClock.uptimeMillis() - lastInteractionTime > 3000L)) {
            Set<String> keys = messages.keySet();
            currentIndex = ListUtils3.indexOf(keys, key);
            refreshView(true, true);
            scheduleRotation(10_000L);
            return;
        }
        // Otherwise the shown message stays shown: its index is recomputed after the re-sort. The
        // view is rebound only when nothing was shown or when the updated key is the shown one.
        if (current != null) { Set<String> keys = messages.keySet(); currentIndex = ListUtils3.indexOf(keys, current); }
        if (current == null || current.equals(key)) refreshView(false, false);
        // Starts the rotation clock only if none is pending, so frequent updates do not keep
        // pushing the next rotation back.
        if (!handler.hasCallbacks(rotateTask)) scheduleDefault();
    }

    // Yayını i kadar kaydırır; önceki mesaj kalıcı değilse kuyruktan çıkarır.
    public static void dismissCurrent(int i) {
        // With fewer than two messages there is nothing to move to.
        if (messages.size() < 2) return;
        String current = currentKey();
        currentIndex += i;
        refreshView(true, true);
        // bildirim and uyariMesaiSonu stay queued after being scrolled past. Other keys are
        // dropped together with their scheduled runnable.
        if (current == null || current.equals("bildirim") || current.equals("uyariMesaiSonu")) return;
        String next = currentKey();
        messages.remove(current);
        Runnable task = scheduledTasks.remove(current);
        if (task != null) handler.removeCallbacks(task);
        // Removing the old entry shifts positions, so the index is pointed back at the key just
        // moved to. With keys [a,b,c], index 0 and i=1, b is shown and a is removed, and the index
        // becomes 0, which is b again.
        if (next != null && !next.equals(current)) { Set<String> keys = messages.keySet(); currentIndex = ListUtils3.indexOf(keys, next); }
    }

    // Geçerli mesajı gösterir; animasyon sürerken yalnız bekleyen yenilemeyi işaretler.
    public static void refreshView(boolean animated, boolean lastClick) {
        TextView tv = bannerView;
        if (tv == null) return;
        if (animating) { if (lastClick) pendingRefresh = true; return; }
        String key = currentKey();
        BannerEntry entry = key != null ? messages.get(key) : null;
        // An empty queue hides the banner and cancels any running fade.
        if (entry == null) { tv.animate().cancel(); tv.setVisibility(View.GONE); return; }
        // On a visible banner only the fade-out starts here (600 ms when fast, 900 ms otherwise),
        // and binding is left to the end action. A hidden banner is bound and shown immediately.
        if (animated && tv.getVisibility() == View.VISIBLE) {
            animating = true;
            pendingRefresh = lastClick;
            tv.animate().alpha(0f).setDuration(fastScroll ? 600L : 900L).withEndAction(new ViewAction(tv, (byte) 1)).start();
            return;
        }
        bindView(tv, entry);
        tv.setAlpha(1f);
        tv.setVisibility(View.VISIBLE);
    }

    // Şerit hızı tercihini okur.
    public static void loadPreferences(Context c) {
        // Any other value, including the default "yavas", leaves both flags false.
        String speed = c.getSharedPreferences("ayarlar", Context.MODE_PRIVATE).getString("seritHizi", "yavas");
        fastScroll = Intrinsics.areEqual(speed, "hizli");
        scrollOff  = Intrinsics.areEqual(speed, "kapali");
    }

    public static void scheduleText(String text) { handler.post(new BannerRunnable(text, (byte) 1)); }

    // removeMessage(key): mesajı kaldırır; görünen mesajsa yenisine geçer.
    public static void removeMessage(String key) {
        String previous = currentKey();
        // Unknown keys return early and leave rotation untouched.
        if (messages.remove(key) == null) return;
        if (Intrinsics.areEqual(previous, key)) {
            // The removed key was the shown one. currentIndex is unchanged, so the message that
            // slid into its position is faded in, or the first one if it was last.
            refreshView(true, true);
        } else if (previous != null) {
            // Kaldırma aktif mesajı etkilemedi: görsel dizini koru.
            final Set<String> keys = messages.keySet();
            currentIndex = ListUtils3.indexOf(keys, previous);
        }
        // Each removal restarts the default rotation delay.
        scheduleDefault();
    }

    // Metni içerik alanının %42 yüksekliğine hizalamak için üst boşluğu ayarlar.
    public static void adjustVerticalPadding(final TextView tv) {
        Layout layout = tv.getLayout();
        if (layout == null) return;
        int textHeight = layout.getHeight();
        View contentView = tv.getRootView().findViewById(android.R.id.content);
        if (contentView == null || tv.getHeight() <= 0 || contentView.getHeight() <= 0) return;
        final int[] tvLoc = new int[2]; tv.getLocationInWindow(tvLoc);
        final int[] contentLoc = new int[2]; contentView.getLocationInWindow(contentLoc);
        // Üst/alt padding tahsisini aşmasın; metin view İÇİNDE kalsın.
        int targetTop = IntRanges.clampInt((int) (contentLoc[1] + contentView.getHeight() * 0.42f
                - Math.min(textHeight, tv.getLineHeight() * 2) / 2f - tvLoc[1]),
                0, Math.max(0, tv.getHeight() - tv.getPaddingBottom() - textHeight));
        if (targetTop != tv.getPaddingTop())
            tv.setPadding(tv.getPaddingLeft(), targetTop, tv.getPaddingRight(), tv.getPaddingBottom());
        if (tv.getTag(layoutTagKey) == null) {
            tv.setTag(layoutTagKey, Boolean.TRUE);
            tv.addOnLayoutChangeListener(new PaddingLayoutListener());
        }
    }

    /**
     * Rank 0 goes to bildirim, uyariMesaiSonu and keys starting with durum, rank 2 to hava, and
     * rank 1 to everything else. Rank-0 keys may jump ahead in enqueue and get the › marker in
     * bindView.
     */
    public static int priorityOf(String key) {
        if (key.equals("bildirim") || StringOps.startsWith(key, "durum", false) || key.equals("uyariMesaiSonu")) return 0;
        if (key.equals("hava")) return 2;
        return 1;
    }

    /**
     * Posts the score as the "puan" banner message with flag 4. It then shows the same formatted
     * score in a rounded badge filled with the primary colour, but only if the screen has a
     * txtMenuPuan view.
     */
    public static void showScore(int score, final MainActivity context) {
        postMessage(4, new BannerAction((byte) 8), "puan", "Puanınız " + ScoreFormatter.format(score) + " / 10");

        TextView tv = context.findViewById(R.id.txtMenuPuan);
        if (tv != null) {
            tv.setText(ScoreFormatter.format(score));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(40f);
            bg.setColor(ColorUtils.primaryColor(context));
            tv.setBackground(bg);
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(new ScoreClickListener(context, (byte) 0));
        }
    }

    // Geçerli mesaj key'i (indeks mesaj sayısına göre sarılır).
    public static String currentKey() {
        if (messages.isEmpty()) return null;
        // floorMod keeps the index in [0, size) even after it goes negative: −1 with 3 messages
        // becomes 2. The stored field is updated as well.
        currentIndex = Math.floorMod(currentIndex, messages.size());
        Iterable<String> keys = messages.keySet();
        int index = currentIndex;
        // A LinkedHashMap key set is not a List, so the loop below is what walks the keys to the
        // index.
        if (keys instanceof List) {
            return ((List<String>) keys).get(index);
        }
        IndexFailure failure = new IndexFailure(index, (byte) 0);
        if (index < 0) {
            failure.fail(index);
            throw null;
        }
        int position = 0;
        for (String key : keys) {
            int nextPosition = position + 1;
            if (index == position) {
                return key;
            }
            position = nextPosition;
        }
        failure.fail(index);
        throw null;
    }

    // bindView: verilen BannerEntry'yi TextView'e yazar; eylemi olan öncelikli mesajlara "›" ekler.
    public static void bindView(final TextView tv, BannerEntry entry) {
        // Kuyruktan entry'nin key'ini bul (bildirim/durum tespiti için).
        String key = null;
        // Looks the key up by identity of the entry object, so the entry must be the very instance
        // held in messages; otherwise key stays null and no marker is added.
        Iterator<Map.Entry<String, BannerEntry>> iterator = messages.entrySet().iterator();
        Map.Entry<String, BannerEntry> found;
        do {
            if (!iterator.hasNext()) { found = null; break; }
            found = iterator.next();
        } while (found.getValue() != entry);
        if (found != null) key = found.getKey();
        boolean hasAction = entry.action != null && key != null && priorityOf(key) == 0;
        tv.setText(hasAction ? AppUtils.concatStrings(entry.text, "  ›") : entry.text);

        applyTextColor(tv);
        tv.setClickable(true);
        tv.post(new ViewAction(tv, (byte) 0));
    }

    /**
     * Cancels any pending rotation and reposts it only when there is a view, at least two messages
     * and rotation is not off, so it also stops rotation.
     */
    public static void scheduleRotation(final long delay) {
        handler.removeCallbacks(rotateTask);
        if (bannerView != null && messages.size() > 1 && !scrollOff)
            handler.postDelayed(rotateTask, delay);
    }

    // scheduleDefault: otomatik kaydırma için varsayılan (hız tercihine göre) bekleme kurar.
    public static void scheduleDefault() { scheduleRotation(fastScroll ? 4500L : 7000L); }

    public static void applyTextColor(TextView tv) {
        if (ColorUtils.isDarkTheme(tv.getContext())) {
            // Koyu temada metin beyaz kalır; vurgu rengi yalnız hafif glow olarak kullanılır.
            int hero = ColorUtils.palette(tv.getContext()).accent;
            float[] hsv = new float[3];
            Color.colorToHSV(hero, hsv);
            // Saturation is clamped to [0.20, 0.85] and value set to 1, so an accent with
            // saturation 0.1 glows at 0.2.
            float sat = IntRanges.clampFloat(hsv[1], 0.20f, 0.85f);
            int glow = Color.HSVToColor(new float[]{hsv[0], sat, 1f});
            tv.setTextColor(Color.WHITE);
            tv.setShadowLayer(18f, 0f, 0f, glow);
        } else {
            // Açık temada birincil rengi %20 beyaza yaklaştır.
            int color = ColorUtils.primaryColor(tv.getContext());
            int cR = Color.red(color), cG = Color.green(color), cB = Color.blue(color);
            // Each channel moves 20% toward 255: a red of 100 becomes 100 + (int)(155 × 0.2) =
            // 131.
            tv.setTextColor(Color.rgb(cR + (int) ((255 - cR) * 0.2f),
                                      cG + (int) ((255 - cG) * 0.2f),
                                      cB + (int) ((255 - cB) * 0.2f)));
        }
    }

    // The home screen's banner view: taps run the shown message's action, the status lines run
    // theirs.
    public static void attach(TextView tv) {
        bannerView = tv;
        // Resets animating so that refreshView on the new view is not held back by a fade state
        // left from before.
        animating = false;
        tv.setOnClickListener(new ViewAction(tv, (byte) 2));
        // Status lines are wired only when activity is already set.
        if (activity != null) {
            for (StatusItem item : statusItems) {
                View line = activity.findViewById(item.viewId);
                if (line != null && item.action != null) line.setOnClickListener(item);
            }
        }
    }

    // The speed setting may have changed: read it and redraw.
    public static void refresh(Context c) {
        loadPreferences(c);
        // Removing first keeps only one refreshTask queued through this path.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /**
     * Same as refreshView.
     */
    public static void render(boolean animated, boolean lastClick) { refreshView(animated, lastClick); }

    public static void startRotation() { scheduleDefault(); }

    /**
     * add and show are the same as postMessage.
     */
    public static void add(int n, ActionFunction action, String key, String message) { postMessage(n, action, key, message); }

    public static void show(int n, ActionFunction action, String key, String message) { postMessage(n, action, key, message); }

    /**
     * remove, hide and clear each post a null message with no action under the key; they differ
     * only in name.
     */
    public static void remove(String key) { postMessage(0, null, key, null); }

    public static void hide(String key) { postMessage(0, null, key, null); }

    public static void clear(String key) { postMessage(0, null, key, null); }
}
