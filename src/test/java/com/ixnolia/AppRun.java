package com.ixnolia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.esnavia.calisan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** What the host does for the app in the tests and the start driver: the server, time, the screen. */
public final class AppRun {
    private static StubServer server;

    private AppRun() {
    }

    /** Starts the backend replacement once on a free port and points the app at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0, null);
            System.setProperty("api.url", "http://127.0.0.1:" + server.port());
            System.setProperty("geo.url", "http://127.0.0.1:" + server.port());
            System.setProperty("guide.url", "http://127.0.0.1:" + server.port() + "/rehber/uygulama-rehberi.txt");
        }
        return server;
    }

    /** Lets the main thread and the network run until the condition holds (or fails after twenty seconds, for slower machines). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the activity started, launched as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Registers a courier through the app's own form, then signs in through the login screen. */
    public static com.ixnolia.kurye.MainActivity courierHome(String name, String phone, String email, String password) {
        server();
        com.ixnolia.kurye.RegisterActivity form = Robolectric.buildActivity(com.ixnolia.kurye.RegisterActivity.class).setup().get();
        type(form, R.id.edtKayitAdSoyad, name);
        type(form, R.id.edtKayitTelefon, phone);
        type(form, R.id.edtKayitEposta, email);
        type(form, R.id.edtKayitSifre, password);
        ((CheckBox) form.findViewById(R.id.chkKayitAydinlatma)).setChecked(true);
        form.findViewById(R.id.btnKayitGonder).performClick();
        waitFor("the courier's registration", () -> form.isFinishing() || Shadows.shadowOf(form).peekNextStartedActivity() != null);
        com.ixnolia.kurye.GirisActivity login = Robolectric.buildActivity(com.ixnolia.kurye.GirisActivity.class).setup().get();
        type(login, R.id.edtGirisTelefon, phone);
        type(login, R.id.edtGirisSifre, password);
        login.findViewById(R.id.btnGirisYapAna).performClick();
        waitFor("the courier home to open", () -> started(login, com.ixnolia.kurye.MainActivity.class));
        return follow(login, com.ixnolia.kurye.MainActivity.class);
    }

    /** Registers a business owner through the app's own form, then signs in through the manager login. */
    public static com.ixnolia.yonetici.PatronActivity managerHome(String name, String phone, String email, String password, String firm) {
        server();
        com.ixnolia.yonetici.RegisterActivity form = Robolectric.buildActivity(com.ixnolia.yonetici.RegisterActivity.class).setup().get();
        type(form, R.id.edtKayitAdSoyad, name);
        type(form, R.id.edtKayitTelefon, phone);
        type(form, R.id.edtKayitEposta, email);
        type(form, R.id.edtKayitSifre, password);
        type(form, R.id.edtKayitFirmaAdi, firm);
        type(form, R.id.edtKayitVergiNo, phone.substring(phone.length() - 10)); // one firm a tax number
        form.findViewById(R.id.btnKayitGonder).performClick();
        waitFor("the owner's registration", () -> form.isFinishing() || Shadows.shadowOf(form).peekNextStartedActivity() != null);
        com.ixnolia.yonetici.GirisActivity login = Robolectric.buildActivity(com.ixnolia.yonetici.GirisActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        find(root, EditText.class, "Telefon, e-posta veya firma kodu").setText(email);
        find(root, EditText.class, "Şifre").setText(password);
        find(root, Button.class, "Giriş yap").performClick();
        waitFor("the manager home to open", () -> started(login, com.ixnolia.yonetici.PatronActivity.class));
        return follow(login, com.ixnolia.yonetici.PatronActivity.class);
    }

    /** Writes one node of the data tree through the server, as the other side's app does (kosullu_yaz). */
    public static void write(String path, Object value) {
        call("rpc/kosullu_yaz", new org.json.JSONObject(java.util.Map.of("yazim", new org.json.JSONObject(java.util.Collections.singletonMap(path, value)))).toString());
    }

    /** write() of a value given as JSON text. */
    public static void seed(String path, String json) {
        try {
            write(path, new org.json.JSONTokener(json).nextValue());
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** One node of the data tree as the server holds it, as JSON text. */
    public static String read(String path) {
        return call("veri/" + path, null);
    }

    private static String call(String endpoint, String body) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server().port() + "/rest/v1/" + endpoint).openConnection();
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Whether the activity started a screen of the type (screens started before it are passed over). */
    public static boolean started(Activity from, Class<?> type) {
        Intent next;
        while ((next = Shadows.shadowOf(from).peekNextStartedActivity()) != null
                && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
            Shadows.shadowOf(from).getNextStartedActivity(); // a screen started before it is passed over
        }
        return next != null;
    }

    /** The first view of the type whose text or hint is the given one. */
    public static <T extends TextView> T find(View view, Class<T> type, String textOrHint) {
        if (type.isInstance(view)) {
            TextView text = (TextView) view;
            if (textOrHint.contentEquals(String.valueOf(text.getText())) || textOrHint.contentEquals(String.valueOf(text.getHint()))) {
                return type.cast(view);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, textOrHint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under root, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = first(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the file picker the screen opened with a file of the name and text. */
    public static void pick(Activity screen, String name, String text) throws java.io.IOException {
        File file = new File(screen.getCacheDir(), name);
        java.nio.file.Files.writeString(file.toPath(), text);
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    /** The first visible view, not an input, whose text starts with the prefix. */
    public static TextView starting(View view, String prefix) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && !(view instanceof EditText) && String.valueOf(((TextView) view).getText()).startsWith(prefix)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = starting(((ViewGroup) view).getChildAt(i), prefix);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the screen's visible views, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen into a PNG file. */
    public static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
