/*
 * Packs many small, unrelated jobs into one Runnable: the constructor stores four untyped
 * arguments plus a kind byte, and run() casts the arguments back by position for that kind. The
 * jobs draw weekly shift history cards, download an update file, encode a captured photo, clean a
 * server error for display, show a remote shift-start request, cap a scroll height, send messages,
 * upload a business document and handle registration timeouts. Several cases do blocking work and
 * then hand a follow-up task to the UI thread; kind 10 does this by queuing a new kind 9 instance.
 * Callers must pass arguments in exactly the order their case casts them, or run() fails with a
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolia.kurye.GecmisActivity;
import com.ixnolia.kurye.MainActivity;
import com.ixnolia.kurye.PaketlerimActivity;
import com.ixnolia.yonetici.ProfilActivity;
import com.ixnolia.yonetici.RegisterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class MultiTaskRunnable implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The kind byte comes last but selects the case. Kinds 0 to 11 have their own branches, and
     * any other value runs the kurye registration timeout.
     */
    public MultiTaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                GecmisActivity gecmisActivity = (GecmisActivity) this.first;
                LinkedHashMap sameWeek = (LinkedHashMap) this.second;
                SimpleDateFormat dateFormat = (SimpleDateFormat) this.third;
                HashMap hashMap = (HashMap) this.fourth;
                TextView textView = gecmisActivity.txtBaslik;
                // A missing view makes the KotlinChecks call fail instead of drawing into nothing.
                if (textView == null) {
                    KotlinChecks.throwUninitialized("txtBaslik");
                    throw null;
                }
                textView.setText("Haftalık Geçmiş");
                // With no days recorded, only a placeholder line is added, and the method returns
                // before any card is built.
                if (sameWeek.isEmpty()) {
                    TextView emptyView = new TextView(gecmisActivity);
                    emptyView.setText("Henüz kayıt yok");
                    ViewGroup viewGroup = gecmisActivity.container;
                    if (viewGroup != null) {
                        viewGroup.addView(emptyView);
                        return;
                    } else {
                        KotlinChecks.throwUninitialized("container");
                        throw null;
                    }
                }
                // Each entry is one day, keyed by its timestamp in milliseconds and holding a list
                // of ValueTriple shifts (name, duration in ms, package count). One card is built
                // per day, in the map's insertion order.
                for (Map.Entry entry : (Set<Map.Entry>) sameWeek.entrySet()) {
                    long day = ((Number) entry.getKey()).longValue();
                    List value = (List) entry.getValue();
                    ViewGroup weekCard = gecmisActivity.createCard();
                    TextView dayTitle = new TextView(gecmisActivity);
                    dayTitle.setText(DayLabels.label(day) + " (" + dateFormat.format(new Date(day)) + ')');
                    dayTitle.setTextSize(16.0f);
                    // Style 1 is bold.
                    dayTitle.setTypeface(null, 1);
                    dayTitle.setTextColor(-14800581);
                    weekCard.addView(dayTitle);
                    // Row numbers restart at 1 on every day card.
                    int index = 1;
                    for (ValueTriple shift : (List<ValueTriple>) value) {
                        String name = (String) shift.first;
                        long duration = ((Number) shift.second).longValue();
                        int packages = ((Number) shift.third).intValue();
                        // The duration is turned into hours and back into milliseconds for the
                        // estimate; for example, 5,400,000 ms becomes 1.5 h and then 5,400,000 ms
                        // again.
                        double hours = duration / 3600000.0d;
                        // The pay settings are reread for every row, and the hourly and
                        // per-package rates default to 0 when unset.
                        SharedPreferences prefs = gecmisActivity.getSharedPreferences("hakedis", 0);
                        String string = prefs.getString("", null);
                        String earnings;
                        // Without the stored pay setting no earnings text is shown, and a null
                        // estimate also yields an empty suffix.
                        if (string == null) {
                            earnings = "";
                        } else {
                            Double estimate = TimeFormatter.estimateEarnings(string, prefs.getFloat("saatlikUcret", 0.0f), prefs.getFloat("paketBasiUcret", 0.0f), (long) (3600000.0d * hours), packages);
                            earnings = estimate != null ? " | Tahmini Kazanç: " + String.format("", Arrays.copyOf(new Object[]{estimate}, 1)) + "" : "";
                        }
                        TextView row = new TextView(gecmisActivity);
                        Long key = day;
                        // Overtime is looked up by day and shift name together. A missing entry
                        // counts as 0, and only a positive value adds the overtime note.
                        Long stored = (Long) hashMap.get(new KeyValue(key, name));
                        long overtime = stored != null ? stored.longValue() : 0L;
                        row.setText(index + ". " + name + "\nMesai: " + GecmisActivity.formatDuration(duration) + (overtime > 0L ? " (" + GecmisActivity.formatDuration(overtime) + " ek mesai)" : "") + " | " + packages + " paket" + earnings);
                        row.setPadding(0, 10, 0, 0);
                        row.setTextSize(14.0f);
                        row.setTextColor(-13156015);
                        weekCard.addView(row);
                        index++;
                    }
                    // The card is attached only after all of its rows are added.
                    ViewGroup viewGroup = gecmisActivity.container;
                    if (viewGroup != null) {
                        viewGroup.addView(weekCard);
                    } else {
                        KotlinChecks.throwUninitialized("container");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                Activity activity = (Activity) this.first;
                String url = (String) this.second;
                UpdateCallback updateCallback = (UpdateCallback) this.third;
                ProgressDialog progress = (ProgressDialog) this.fourth;
                // Falls back to internal storage when external files storage is unavailable.
                File externalFilesDir = activity.getExternalFilesDir(null);
                if (externalFilesDir == null) {
                    externalFilesDir = activity.getFilesDir();
                }
                File file = new File(externalFilesDir, "guncelleme");
                // Creates the update folder if it does not exist yet.
                file.mkdirs();
                File target = new File(file, "");
                // Stays null on success. Any failure during the request or copy is stored here
                // rather than thrown, so a result is always posted.
                Exception requestError = null;
                // Downloads the update into the target file; response and stream are closed on every path.
                try {
                    OkHttpClient client = ClientProvider.client;
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    Request request = requestBuilder.build();
                    // execute() blocks until the response arrives, so this case has to run off the
                    // main thread.
                    Response response = client.newCall(request).execute();
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx status is turned into an exception, so it reaches
                            // requestError the same way a network failure does.
                            throw new IllegalStateException("HTTP " + response.code());
                        }
                        FileOutputStream stream = new FileOutputStream(target);
                        try {
                            ResponseBody responseBody = response.body();
                            StreamUtils.copy(responseBody.source().inputStream(), stream);
                        } catch (Throwable copyError) {
                            CloseUtils.closeFinally(stream, copyError);
                            throw copyError;
                        }
                        stream.close();
                    } catch (Throwable responseError) {
                        CloseUtils.closeFinally(response, responseError);
                        throw responseError;
                    }
                    response.close();
                } catch (Exception e) {
                    requestError = e;
                }
                ClientProvider provider = ClientProvider.INSTANCE;
                // The outcome (error or null) is posted to ActivityTask2 kind 3 for handling,
                // together with the activity, callback, file and progress dialog.
                ClientProvider.post(new ActivityTask2(requestError, activity, updateCallback, target, progress, (byte) 3));
                return;
            }
            case 2: {
                PhotoCapture fil = (PhotoCapture) this.first;
                Uri fileUri = (Uri) this.second;
                File tmpFile = (File) this.third;
                ActionFunction callback = (ActionFunction) this.fourth;
                PaketlerimActivity paketlerim = (PaketlerimActivity) fil.activity;
                Context applicationContext = paketlerim.getApplicationContext();
                // The image is encoded into a data URL string inside this job, before the
                // temporary capture file is removed.
                String uriToBase64DataUrl = ImageEncoder.toDataUrl(applicationContext, fileUri, 1024, 102400);
                // Deletion errors are ignored, so a leftover temp file cannot stop the result from
                // being delivered.
                try {
                    tmpFile.delete();
                } catch (Throwable th) {
                }
                // The encoded string, capture object and callback go back to the UI thread through
                // SwitchTask kind 8.
                paketlerim.runOnUiThread(new SwitchTask(uriToBase64DataUrl, fil, callback, (byte) 8));
                return;
            }
            case 3: {
                Activity screen = (Activity) this.first;
                Exception exception = (Exception) this.second;
                Button button = (Button) this.third;
                TextView errorView = (TextView) this.fourth;
                // Nothing is shown once the screen is finishing.
                if (!screen.isFinishing()) {
                    String message = exception.getMessage();
                    if (message == null) {
                        message = "Hata";
                    }
                    // Prefixes are stripped in three steps: first Permission denied:, then
                    // everything up to the first listed tag, then everything up to ALIM:. For
                    // example, Permission denied: SIPARIS: Stok yok becomes SIPARIS: Stok yok and
                    // then Stok yok.
                    String replaceAll = AppUtils.regexReplace("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*", AppUtils.regexReplace("^Permission denied:\\s*", message, ""), "");
                    Pattern compile = Pattern.compile("^.*?ALIM:\\s*");
                    String cleaned = compile.matcher(replaceAll).replaceAll("");
                    // showError receives the button and the error view together with the cleaned
                    // text.
                    OrderFields.showError(button, errorView, cleaned);
                }
                return;
            }
            case 4: {
                MainActivity mainActivity = (MainActivity) this.first;
                String firmaAdi = (String) this.second;
                Action accept = (Action) this.third;
                Action reject = (Action) this.fourth;
                // A request that arrives while the activity is finishing or destroyed is dropped.
                if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                    return;
                }
                // Any dialog still held in DialogHolder is dismissed first, so only one request
                // dialog is visible.
                AppDialog current = DialogHolder.active;
                if (current != null) {
                    current.dismiss();
                }
                // The company name is joined with HTML text and parsed with fromHtml, which
                // renders the line breaks and the small-text tag.
                Spanned fromHtml = Html.fromHtml(firmaAdi.concat(" mesainizi uzaktan başlatmak istiyor. Kabul ediyor musunuz?<br><br><small>Kabul ederseniz buradan konumunuz alınmaya başlar.</small>"), 0);
                DialogBuilder dialogBuilder = new DialogBuilder(mainActivity);
                DialogParams dialogParams = (DialogParams) dialogBuilder.params;
                dialogParams.title = "Mesai başlatma isteği";
                dialogParams.message = fromHtml;
                // The dialog is not cancelable, so the user must press accept or reject.
                dialogParams.cancelable = false;
                dialogBuilder.positiveButton("Kabul ediyorum", new DialogButtonListener(accept, (byte) 6));
                dialogBuilder.negativeButton("Reddet", new DialogButtonListener(reject, (byte) 7));
                // The shown dialog is kept so that the next request can dismiss it.
                DialogHolder.active = dialogBuilder.show();
                return;
            }
            case 5: {
                DisplayMetrics display = (DisplayMetrics) this.first;
                LinearLayout header = (LinearLayout) this.second;
                LinearLayout bottom = (LinearLayout) this.third;
                ScrollView scroll = (ScrollView) this.fourth;
                // Caps the scroll area so the dialog fits in 82% of the screen height.
                int screenLimit = (int) (display.heightPixels * 0.82d);
                // Example: a 2000 px screen gives 1640, and a 200 px header plus a 240 px bottom
                // bar leave 1200. A taller scroll view is then set to 1200, while a shorter one
                // keeps its height. Heights are read from laid-out views, which report 0 before
                // layout.
                int height = screenLimit - header.getHeight();
                int available = height - bottom.getHeight();
                if (scroll.getHeight() > available) {
                    ViewGroup.LayoutParams layoutParams = scroll.getLayoutParams();
                    layoutParams.height = available;
                    scroll.setLayoutParams(layoutParams);
                }
                return;
            }
            case 6: {
                MainActivity main = (MainActivity) this.first;
                ArrayList queue = (ArrayList) this.second;
                ItemType kurye = (ItemType) this.third;
                String stage = (String) this.fourth;
                // Notifications are loaded here and then applied on the UI thread by
                // QueueUpdateTask kind 3, together with the queue, item type and stage.
                ArrayList filter = QueueNotifications.load(main);
                main.runOnUiThread(new QueueUpdateTask(main, filter, queue, kurye, stage, (byte) 3));
                return;
            }
            case 7: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                String orderJson = (String) this.second;
                MainActivity mainActivity = (MainActivity) this.third;
                String body = (String) this.fourth;
                // compareAndSet lets only the first runnable sharing this flag send the message;
                // later ones, or a second run, do nothing.
                if (atomicBoolean.compareAndSet(false, true)) {
                    LocaleUtils.sendMessage(mainActivity, body, orderJson);
                }
                return;
            }
            case 8: {
                String msg = (String) this.first;
                Object trackingToken = this.second;
                MainActivity mainActivity = (MainActivity) this.third;
                String firmaAdi = (String) this.fourth;
                // The message is extended with a live tracking link ending in the tracking token,
                // then passed to sendMessage with firmaAdi.
                LocaleUtils.sendMessage(mainActivity, firmaAdi, new StringBuilder(msg).append(" Canlı takip: https://track.example/t/").append(trackingToken).toString());
                return;
            }
            case 9: {
                final String image = (String) this.first;
                final ProfilActivity profilActivity = (ProfilActivity) this.second;
                final String cimAdi = (String) this.third;
                final String key = (String) this.fourth;
                LinkedHashMap linkedHashMap = ProfilActivity.documentLabels;
                // A null image gets only an error toast and no upload.
                if (image == null) {
                    Toast.makeText(profilActivity, "Görsel işlenemedi", 1).show();
                } else {
                    // The data URL is sent under the gorsel key of an isletme_belge_kaydet request
                    // whose JSON also carries the firma value and the key.
                    PendingTask task = FormHelpers.putAndCreateRequest("gorsel", image, "isletme_belge_kaydet", AppUtils.jsonTwoPairs("firma", cimAdi, "", key));
                    ProfilActionCallback successCallback = new ProfilActionCallback(profilActivity, key, (byte) 0);
                    // Success is handled on the main executor by ProfilActionCallback with the
                    // key, and failures go to ProfilErrorCallback kind 4.
                    task.addSuccessListener(MainExecutor.EXECUTOR, successCallback);
                    task.addFailureListener(new ProfilErrorCallback(profilActivity, (byte) 4));
                }
                return;
            }
            case 10: {
                final ProfilActivity profilActivity = (ProfilActivity) this.first;
                final Uri uri = (Uri) this.second;
                final String firma = (String) this.third;
                final String key = (String) this.fourth;
                LinkedHashMap linkedHashMap = ProfilActivity.documentLabels;
                Context applicationContext = profilActivity.getApplicationContext();
                // Encoding happens in this job. The result moves to the UI thread as a kind 9
                // runnable whose arguments are ordered image, activity, firma, key to match case
                // 9's casts.
                final String encoded = UriEncoder.encode(applicationContext, uri);
                profilActivity.runOnUiThread(new MultiTaskRunnable(encoded, profilActivity, firma, key, (byte) 9));
                return;
            }
            case 11: {
                BooleanHolder touch = (BooleanHolder) this.first;
                Button button = (Button) this.second;
                ProgressBar progressBar = (ProgressBar) this.third;
                RegisterActivity registerActivity = (RegisterActivity) this.fourth;
                int code = RegisterActivity.requestCode;
                // The shared holder records whether the request is already handled. The timeout
                // acts only if nothing set it first, and setting it here lets other code sharing
                // the holder see the request as handled.
                if (!touch.value) {
                    touch.value = true;
                    button.setEnabled(true);
                    // 8 is View.GONE.
                    progressBar.setVisibility(8);
                    Toast.makeText(registerActivity, "Bağlantı zaman aşımına uğradı, tekrar deneyin", 1).show();
                }
                return;
            }
            default: {
                BooleanHolder touch = (BooleanHolder) this.first;
                Button button = (Button) this.second;
                ProgressBar progressBar = (ProgressBar) this.third;
                com.ixnolia.kurye.RegisterActivity registerActivity = (com.ixnolia.kurye.RegisterActivity) this.fourth;
                int zero = com.ixnolia.kurye.RegisterActivity.ZERO;
                // Same timeout handling as case 11, but for the kurye registration screen and
                // shown through ToastUtil.
                if (!touch.value) {
                    touch.value = true;
                    button.setEnabled(true);
                    progressBar.setVisibility(8);
                    ToastUtil.show(registerActivity, "Bağlantı zaman aşımına uğradı, tekrar deneyin", 1);
                }
                return;
            }
        }
    }
}
