/*
 * Serves as one callback object for many interfaces, with the mode byte picking the behaviour
 * inside then, getInstallSource and create. Mode 12 turns a completed registration task's Bundle
 * into a token or reports its error. Other modes chain the package-offer conditions request, read
 * the target SDK or installer package, or supply Firebase components. showPackageDialog builds the
 * package-offer dialog and hands the offer ids to a dismiss callback. The static throw helpers
 * each build a message by appending their values and throw the named exception type.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.ixnolia.kurye.KuryeApp;
import com.ixnolia.kurye.PaketIlanlariActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledExecutorService;

public final class PackageOfferCallback implements ActionHandler, ResultMapper, TaskAdapter, CancelListener, FailureConsumer, EventSink {
    // Selects which of the implemented callbacks this instance performs.
    public final byte mode;

    /**
     * The rpc argument is not stored; this constructor only fixes mode 12, so then() parses a
     * registration result.
     */
    public PackageOfferCallback(RegistrationRpc rpc) {
        this.mode = 12;
    }

    public static void throwIoException(Object value, String message) throws IOException {
        String text = new StringBuilder(message).append(value).toString();
        throw new IOException(text);
    }

    public static void throwIllegalArgument(Object value, StringBuilder builder) {
        builder.append(value);
        String text = builder.toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Pieces are appended in order with no separators: ("Range ", 2, "..", 5) yields "Range 2..5".
     */
    public static void throwIllegalArgumentRange(String message, int start, Object middle, int end) {
        String text = new StringBuilder(message).append(start).append(middle).append(end).toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static void throwMessageException(String message, Object first, Object second) throws MessageException {
        throw new MessageException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwIllegalArgumentJoined(String message, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwRuntime(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwIllegalState(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text.toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public void showPackageDialog(Object activityArg, Object listArg, Object callbackArg) {
        Activity activity = (Activity) activityArg;
        List list = (List) listArg;
        InputValidator inputValidator = (InputValidator) callbackArg;
        int ignored = KuryeApp.ZERO;
        float applyDimension = activity.getResources().getDisplayMetrics().density;
        // OR-ing with 0xFF000000 forces full alpha, so the contrast test below works on an opaque
        // colour.
        int accentColor = ColorUtils.accentColor(activity) | -16777216;
        // Darken the accent until white text on it reaches a 4.5:1 contrast ratio.
        for (int attempt = 0; attempt < 12; attempt++) {
            double white = ViewBuilders.luminance(-1);
            double accent = ViewBuilders.luminance(accentColor);
            if ((Math.max(white, accent) + 0.05d) / (Math.min(white, accent) + 0.05d) >= 4.5d) {
                break;
            }
            accentColor = Color.rgb((int) (((double) Color.red(accentColor)) * 0.85d), (int) (((double) Color.green(accentColor)) * 0.85d), (int) (((double) Color.blue(accentColor)) * 0.85d));
        }
        // Entries whose "id" is missing or not a Number are skipped; ids are stored as Long
        // whatever their numeric type.
        ArrayList ids = new ArrayList();
        for (Object element : (Iterable) list) {
            Object obj = ((Map) element).get("id");
            Number number = obj instanceof Number ? (Number) obj : null;
            Long valueOf = number != null ? Long.valueOf(number.longValue()) : null;
            if (valueOf != null) {
                ids.add(valueOf);
            }
        }
        // This copy of the ids goes to the dismiss listener, so the dismiss callback receives
        // every offer id shown.
        ArrayList arrayList = new ArrayList<>(ids);
        Dialog dialog = new Dialog(activity);
        // Feature 1 is Window.FEATURE_NO_TITLE; the custom header takes the place of the system
        // title.
        dialog.requestWindowFeature(1);
        LinearLayout root = FormHelpers.createLayout(activity, 1);
        GradientDrawable card = new GradientDrawable();
        card.setCornerRadius(applyDimension * 20.0f);
        card.setColor(-15788246);
        root.setBackground(card);
        root.setClipToOutline(true);
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(0);
        header.setGravity(16);
        GradientDrawable headerBg = AppUtils.createPaddedDrawable(header, (int) (20.0f * applyDimension), (int) (18.0f * applyDimension), (int) (20.0f * applyDimension), (int) (18.0f * applyDimension));
        // Only the top-left and top-right corners are rounded, so the header fits the rounded top
        // of the card and meets the list squarely.
        headerBg.setCornerRadii(new float[]{applyDimension * 20.0f, applyDimension * 20.0f, applyDimension * 20.0f, applyDimension * 20.0f, 0.0f, 0.0f, 0.0f, 0.0f});
        headerBg.setColor(accentColor);
        header.setBackground(headerBg);
        TextView emoji = new TextView(activity);
        emoji.setText("📦");
        emoji.setTextSize(30.0f);
        emoji.setPadding(0, 0, (int) (12.0f * applyDimension), 0);
        header.addView(emoji);
        // The title starts empty; updateTitle fills it once every card is in the list.
        TextView baslik = new TextView(activity);
        baslik.setTextColor(-1);
        baslik.setTextSize(24.0f);
        baslik.setTypeface(baslik.getTypeface(), 1);
        header.addView(baslik);
        root.addView(header);
        LinearLayout liste = new LinearLayout(activity);
        liste.setOrientation(1);
        liste.setPadding((int) (14.0f * applyDimension), (int) (14.0f * applyDimension), (int) (14.0f * applyDimension), (int) (applyDimension * 4.0f));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(liste);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, -2));
        for (Object item : list) {
            Map data2 = (Map) item;
            Object obj2 = data2.get("veri");
            Map data4 = obj2 instanceof Map ? (Map) obj2 : null;
            // A missing or non-map "veri" becomes an empty map, so every lookup below yields null
            // and its fallback applies.
            if (data4 == null) {
                data4 = EmptyMaps.INSTANCE;
            }
            LinearLayout kart = FormHelpers.createLayout(activity, 1);
            GradientDrawable bg = AppUtils.createPaddedDrawable(kart, (int) (16.0f * applyDimension), (int) (14.0f * applyDimension), (int) (16.0f * applyDimension), (int) (10.0f * applyDimension));
            bg.setCornerRadius(14.0f * applyDimension);
            bg.setColor(-14800581);
            kart.setBackground(bg);
            Object obj3 = data4.get("firmaAdi");
            String firma = obj3 instanceof String ? (String) obj3 : null;
            if (firma == null || StringUtils.isBlank(firma)) {
                firma = null;
            }
            // With no usable firmaAdi the card uses the offer's "baslik"; if that is missing too,
            // the title becomes "Yeni paket: yeni paket".
            if (firma == null) {
                Object obj4 = data2.get("baslik");
                if (obj4 == null) {
                    obj4 = "Yeni paket";
                }
                firma = StringUtils.concat(String.valueOf(obj4), ": yeni paket");
            }
            TextView titleText = new TextView(activity);
            titleText.setText(firma);
            titleText.setTextColor(-1);
            titleText.setTextSize(22.0f);
            titleText.setTypeface(titleText.getTypeface(), 1);
            kart.addView(titleText);
            Object obj5 = data4.get("firmaAdresi");
            String firmaIl = obj5 instanceof String ? (String) obj5 : null;
            if (firmaIl == null || StringUtils.isBlank(firmaIl)) {
                firmaIl = null;
            }
            // The pickup row appears only for a non-blank firmaAdresi.
            if (firmaIl != null) {
                kart.addView(ViewBuilders.createLabeledRow(activity, "Alış", firmaIl));
            }
            Object obj6 = data4.get("adres");
            String adres = obj6 instanceof String ? (String) obj6 : null;
            if (adres != null) {
                if (StringUtils.isBlank(adres)) {
                    adres = null;
                }
            } else {
                adres = null;
            }
            String teslim;
            // A blank or missing "adres" falls back to the offer's "metin", and to an empty string
            // after that, so the delivery row is always added.
            if (adres == null) {
                Object obj7 = data2.get("metin");
                if (obj7 == null) {
                    obj7 = "";
                }
                teslim = String.valueOf(obj7);
            } else {
                teslim = adres;
            }
            kart.addView(ViewBuilders.createLabeledRow(activity, "→ Teslim", teslim));
            Object obj8 = data4.get("adisyonNo");
            String adisyon = obj8 instanceof String ? (String) obj8 : null;
            if (adisyon != null) {
                if (StringUtils.isBlank(adisyon)) {
                    adisyon = null;
                }
                if (adisyon != null) {
                    TextView adisyonText = new TextView(activity);
                    adisyonText.setText("Adisyon " + adisyon);
                    adisyonText.setTextColor(-7035976);
                    adisyonText.setTextSize(13.0f);
                    kart.addView(adisyonText);
                }
            }
            LinearLayout chips = FormHelpers.createLayout(activity, 0);
            chips.setPadding(0, (int) (10.0f * applyDimension), 0, 0);
            Object obj9 = data4.get("genelToplam");
            Double total;
            // A String total has its comma swapped for a dot before parsing, so "12,5" reads as
            // 12.5; unparsable text gives null.
            if (obj9 instanceof Number) {
                total = ((Number) obj9).doubleValue();
            } else if (obj9 instanceof String) {
                total = DoubleParser.parseOrNull(StringReplacer.replace((String) obj9, ",", "."));
            } else {
                total = null;
            }
            String totalText = null;
            // A null, zero or negative total adds no chip.
            if (total != null && !(total.doubleValue() <= 0.0d)) {
                // Whole amounts print without decimals (45.0 as "45 ₺"); others use the Turkish
                // locale's decimal comma, so 12.5 shows as "12,50 ₺".
                if (total.doubleValue() % 1.0d == 0.0d) {
                    totalText = StringBuilders.appendAndBuild(new StringBuilder(), (long) total.doubleValue(), " ₺");
                } else {
                    totalText = String.format(new Locale("tr"), "%.2f ₺", Arrays.copyOf(new Object[]{total}, 1));
                }
            }
            if (totalText != null) {
                chips.addView(ViewBuilders.createChip(activity, totalText, -13418155));
            }
            Object obj10 = data4.get("odemeTuru");
            String odeme = obj10 instanceof String ? (String) obj10 : null;
            if (odeme != null) {
                if (StringUtils.isBlank(odeme)) {
                    odeme = null;
                }
                if (odeme != null) {
                    // The chip colour is chosen by whether the text contains "nakit", then "kart";
                    // any other payment type gets the neutral colour.
                    chips.addView(ViewBuilders.createChip(activity, odeme, StringUtils.contains((CharSequence) odeme, (CharSequence) "nakit", true) ? -16484265 : StringUtils.contains((CharSequence) odeme, (CharSequence) "kart", true) ? -14856488 : -11840157));
                }
            }
            // When this check holds the chip reads "Hazırlanıyor", with " · ~HH:mm" from the
            // millisecond "hazirZamani" if present; otherwise a "Hazır" chip is shown.
            if (gg0.a(data4.get("hazir"), Boolean.FALSE)) {
                Object obj11 = data4.get("hazirZamani");
                Number number2 = obj11 instanceof Number ? (Number) obj11 : null;
                String eta = "";
                if (number2 != null) {
                    eta = " · ~" + new SimpleDateFormat("HH:mm", new Locale("tr")).format(new Date(number2.longValue()));
                }
                chips.addView(ViewBuilders.createChip(activity, "Hazırlanıyor" + eta, -4959479));
            }
            else {
                chips.addView(ViewBuilders.createChip(activity, "Hazır", -16484265));
            }
            Object obj12 = data4.get("km");
            Number number3 = obj12 instanceof Number ? (Number) obj12 : null;
            if (number3 != null) {
                // One decimal in the Turkish locale: a km of 2.4 shows as "2,4 km".
                chips.addView(ViewBuilders.createChip(activity, String.format(new Locale("tr"), "%.1f km", Arrays.copyOf(new Object[]{Double.valueOf(number3.doubleValue())}, 1)), -13418155));
            }
            kart.addView(chips);
            Object obj13 = data4.get("firmaKodu");
            String ifKurye = obj13 instanceof String ? (String) obj13 : null;
            Object obj14 = data4.get("havuzId");
            String havuzId = obj14 instanceof String ? (String) obj14 : null;
            // A reject button is offered only when both firmaKodu and havuzId are non-empty
            // strings.
            if (ifKurye != null && ifKurye.length() != 0 && havuzId != null && havuzId.length() != 0) {
                Button reddet = new Button(activity);
                reddet.setText("Reddet");
                reddet.setAllCaps(false);
                reddet.setTextSize(13.0f);
                reddet.setTextColor(-219739);
                reddet.setMinHeight(0);
                reddet.setMinimumHeight(0);
                reddet.setPadding((int) (14.0f * applyDimension), (int) (6.0f * applyDimension), (int) (14.0f * applyDimension), (int) (6.0f * applyDimension));
                GradientDrawable bg2 = new GradientDrawable();
                bg2.setCornerRadius(10.0f * applyDimension);
                bg2.setColor(0);
                bg2.setStroke((int) (applyDimension * 1.0f), -219739);
                reddet.setBackground(bg2);
                reddet.setStateListAnimator(null);
                LinearLayout solGrup = new LinearLayout(activity);
                // Gravity 8388613 is Gravity.END, which places the reject button at the trailing
                // edge of the card.
                solGrup.setGravity(8388613);
                solGrup.setPadding(0, (int) (12.0f * applyDimension), 0, 0);
                solGrup.addView(reddet);
                kart.addView(solGrup);
                // The title is never null here, so the text is either the title alone or the title
                // and address joined by " — ".
                String baslikMetin = ListUtils3.joinToString(ArrayLists.listOfNotNull(new String[]{firma, adres}), " — ", null, 62);
                // The listener is given the firm key, pool id, offer data and label, plus the
                // list, card, dialog and title views.
                reddet.setOnClickListener(new DialogClickListener(reddet, activity, ifKurye, data4, havuzId, baslikMetin, liste, kart, dialog, baslik));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.bottomMargin = (int) (10.0f * applyDimension);
            liste.addView(kart, layoutParams);
        }
        ViewBuilders.updateTitle(liste, baslik);
        LinearLayout alt = new LinearLayout(activity);
        alt.setOrientation(0);
        alt.setPadding((int) (14.0f * applyDimension), (int) (applyDimension * 6.0f), (int) (14.0f * applyDimension), (int) (16.0f * applyDimension));
        View paketlerimButton = ViewBuilders.createButton(activity, "Paketlerime git", accentColor);
        View button = ViewBuilders.createButton(activity, "Tamam", -13418155);
        // The two buttons share the row by weight, 1.3 to 1.0, so the "Paketlerime git" button
        // takes about 57% of the width.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, (int) (applyDimension * 56.0f), 1.3f);
        layoutParams2.setMarginEnd((int) (applyDimension * 10.0f));
        alt.addView(paketlerimButton, layoutParams2);
        alt.addView(button, new LinearLayout.LayoutParams(0, (int) (56.0f * applyDimension), 1.0f));
        root.addView(alt);
        paketlerimButton.setOnClickListener(new ActionListener(dialog, activity, (byte) 4));
        button.setOnClickListener(new ClickListener(dialog, (byte) 18));
        dialog.setContentView(root);
        // With cancel turned off, back presses and outside touches leave the dialog open, so only
        // the two buttons close it and trigger the dismiss listener.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(new DismissDispatcher(inputValidator, arrayList, (byte) 1));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded card corners show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // The width is 92% of the screen, e.g. 1080 px gives 993, and the height wraps the
            // content.
            window.setLayout((int) (dm.widthPixels * 0.92d), -2);
            // Posting to the scroll view runs this task after the view is laid out, with the
            // display metrics, header and button row at hand.
            scroll.post(new MultiTaskRunnable(dm, header, alt, scroll, (byte) 5));
        }
        dialog.show();
    }

    public PackageOfferCallback(byte b) {
        this.mode = b;
    }

    @Override
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        // DISTINCT with the join returns each transport context that has at least one event once,
        // however many events it has.
        Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (cursor.moveToNext()) {
                ContextFactory.Builder transportContext = ContextFactory.builder();
                transportContext.setBackendName(cursor.getString(1));
                transportContext.priority = PriorityConverter.fromValue(cursor.getInt(2));
                String string = cursor.getString(3);
                // Extras are stored as Base64 text; a NULL column stays null instead of becoming
                // an empty array.
                transportContext.extras = string == null ? null : Base64.decode(string, 0);
                arrayList.add(transportContext.build());
            }
            return arrayList;
        } finally {
            // The cursor is closed in finally, so it is released even when decoding or building a
            // context throws.
            cursor.close();
        }
    }

    @Override
    public List collectComponents(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public String getInstallSource(Context context) {
        // Mode 8 reports the target SDK as text, or "" without application info; every other mode
        // reads the installer package name.
        switch (this.mode) {
            case 8:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                String str = "";
                if (applicationInfo == null) {
                    return str;
                }
                String valueOf = String.valueOf(applicationInfo.targetSdkVersion);
                return valueOf;
            default:
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                // A null installer, as for a sideloaded install, yields "" rather than a null
                // return.
                if (installerPackageName == null) {
                    return "";
                }
                return FirebaseCommonRegistrar.a(installerPackageName);
        }
    }

    @Override
    public Object then(Task2 task) throws Exception {
        String str;
        switch (this.mode) {
            case 12:
                Object obj;
                // The task fields are read under its lock so completion, cancellation, exception
                // and result come from one consistent state.
                synchronized (task.lock) {
                    rb3.i("Task is not yet complete", task.complete);
                    if (task.canceled) {
                        throw new CancellationException("Task is already canceled.");
                    }
                    // An IOException is rethrown as it is, while any other failure is wrapped in
                    // RethrownException.
                    if (IOException.class.isInstance(task.exception)) {
                        throw IOException.class.cast(task.exception);
                    } else if (task.exception != null) {
                        throw new RethrownException(task.exception);
                    } else {
                        obj = task.result;
                    }
                }
                Bundle bundle = (Bundle) obj;
                if (bundle == null) {
                    str = "SERVICE_NOT_AVAILABLE";
                    ErrorReporter.fail(str);
                    return null;
                }
                // The Bundle is checked in order: "registration_id" first, then "unregistered",
                // and only when both are absent the "error" key.
                str = bundle.getString("registration_id");
                if (str == null) {
                    str = bundle.getString("unregistered");
                    if (str == null) {
                        String error = bundle.getString("error");
                        // "RST" maps to INSTANCE_ID_RESET; any other error text is reported as it
                        // is; no error key at all is logged as unexpected and reported as
                        // SERVICE_NOT_AVAILABLE.
                        if (!"RST".equals(error)) {
                            if (error != null) {
                                ErrorReporter.fail(error);
                                return null;
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            str = "SERVICE_NOT_AVAILABLE";
                        } else {
                            str = "INSTANCE_ID_RESET";
                        }
                        ErrorReporter.fail(str);
                        return null;
                    }
                }
                // Reached only with a non-null registration_id or unregistered value, which
                // becomes the task result.
                return str;
            default:
                int ignoredFlags = PaketIlanlariActivity.NO_FLAGS;
                Map conditions = null;
                // A failed task or a non-map result leaves conditions null, and the chained
                // request still runs.
                if (task.isSuccessful()) {
                    Object taskResult = task.getResult();
                    if (taskResult instanceof Map) {
                        conditions = (Map) taskResult;
                    }
                }
                Task2 request = FormHelpers.createRequest("paket_ilani_kosullari");
                ErrorListener listener2 = new ErrorListener(conditions, (byte) 16);
                // The "paket_ilani_kosullari" request continues on the main executor, where a
                // mode-16 ErrorListener receives the conditions found above.
                return request.continueWithTask(MainExecutor.INSTANCE, listener2);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Any failure clears the pending code kept in JobTypeManager.
        JobTypeManager.pendingCode = null;
    }

    @Override
    public Object create(eu container) {
        switch (this.mode) {
            case 6:
                // Mode 6 supplies the scheduled executor held by ExecutorsRegistrar; other modes
                // build the messaging component from the container.
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            default:
                return FirebaseMessagingRegistrar.a(container);
        }
    }
}
