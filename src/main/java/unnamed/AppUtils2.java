/*
 * Groups unrelated helpers: percent-encoding and decoding of URL pieces, query splitting, a
 * one-shot location finish, a shift PIN dialog, a shift event upload, a Room database accessor and
 * several single-method interface implementations. The static helpers share no state. The instance
 * methods depend only on kind, which only create() reads, and on the static AppDatabase.instance.
 * percentEncode and percentDecode both scan first and return a plain substring when nothing needs
 * rewriting; they build an OutputBuffer only from the first character that does.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixnolia.kurye.AppDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/** Çeşitli yardımcılar; create() davranışı kind değerine göre seçilir. */
public final class AppUtils2 implements ResultMapper, CancelListener, Transformer, Clock, ConfigChecker, ComponentCreator {
    /**
     * Shared instances, one per kind value, so a caller picks the behaviour of create() by which
     * constant it holds.
     */
    public static final AppUtils2 TAG_2 = new AppUtils2((byte) 2);
    public static final AppUtils2 TAG_3 = new AppUtils2((byte) 3);
    public static final AppUtils2 TAG_4 = new AppUtils2((byte) 4);
    public static final AppUtils2 TAG_5 = new AppUtils2((byte) 5);
    public static final AppUtils2 TAG_6 = new AppUtils2((byte) 6);

    /**
     * Read only by create(): 2 selects the executor component, and every other value selects the
     * recognition component.
     */
    public final byte kind;

    public AppUtils2(byte kind) {
        this.kind = kind;
    }

    /**
     * Asks for the remote version first, and a nonzero result sets selection to 1 and returns
     * without querying the local version. Only when the remote answer is 0 is the local version
     * read; a nonzero local value then sets selection to -1. When both are 0, selection keeps
     * whatever the new CheckResult started with.
     */
    @Override
    public CheckResult check(Context context, String str, Checker checker) {
        CheckResult bundle = new CheckResult();
        int remote = checker.getRemoteVersion(context, str, true);
        bundle.remoteVersion = remote;
        if (remote != 0) {
            bundle.selection = 1;
            return bundle;
        }
        int local = checker.getLocalVersion(context, str);
        bundle.localVersion = local;
        if (local != 0) {
            bundle.selection = -1;
        }
        return bundle;
    }

    /**
     * Percent-encodes str between pos and limit. Bits of i override the arguments: 1 forces pos to
     * 0 and 2 forces limit to str.length(). Bits 8, 16, 32 and 64 each clear one of the four
     * booleans, which are true when their bit is clear. str2 holds extra characters that must
     * always be escaped.
     */
    public static String percentEncode(String str, int pos, int limit, String str2, int i) {
        boolean alreadyEncoded;
        boolean strict;
        boolean plusIsSpace;
        boolean unicodeAllowed;
        if ((i & 1) != 0) {
            pos = 0;
        }
        if ((i & 2) != 0) {
            limit = str.length();
        }
        if ((i & 8) != 0) {
            alreadyEncoded = false;
        } else {
            alreadyEncoded = true;
        }
        if ((i & 16) != 0) {
            strict = false;
        } else {
            strict = true;
        }
        if ((i & 32) != 0) {
            plusIsSpace = false;
        } else {
            plusIsSpace = true;
        }
        if ((i & 64) != 0) {
            unicodeAllowed = false;
        } else {
            unicodeAllowed = true;
        }
        // A null str fails here with NullPointerException before any scanning.
        str.getClass();
        int index = pos;
        // Fast path: walks code points while each may stay as is, and if it reaches limit the
        // result is a plain substring with no buffer.
        while (index < limit) {
            int codePointAt = str.codePointAt(index);
            // A code point stays when it is printable ASCII (32 to 126) or, with unicodeAllowed,
            // above 127. It must also not be in str2. '%' (37) stays only when alreadyEncoded is
            // set and either strict is off or a valid %XX follows, and '+' (43) stays only when
            // plusIsSpace is off. Example: in "50%" with strict on, the '%' has no two hex digits
            // after it, so it is escaped.
            if (codePointAt >= 32 && codePointAt != 127 && (codePointAt < 128 || unicodeAllowed)
                    && !StringUtils.containsChar(str2, (char) codePointAt)
                    && (codePointAt != 37 || alreadyEncoded && (!strict || hasHexEscapeAt(index, limit, str)))
                    && (codePointAt != 43 || !plusIsSpace)) {
                index += Character.charCount(codePointAt);
                continue;
            }
            // Slow path: copies the untouched prefix, then handles the rest one code point at a
            // time.
            OutputBuffer buffer = new OutputBuffer();
            buffer.writeRange(pos, index, str);
            OutputBuffer escapeBuffer = null;
            while (index < limit) {
                int codePoint = str.codePointAt(index);
                // With alreadyEncoded set, tab, line feed, form feed and carriage return (9, 10,
                // 12, 13) are dropped: nothing is written, but index still advances.
                if (!alreadyEncoded || codePoint != 9 && codePoint != 10 && codePoint != 12 && codePoint != 13) {
                    if (codePoint == 43 && plusIsSpace) {
                        // A '+' under plusIsSpace is not escaped; it is replaced by one of two
                        // constant strings picked by alreadyEncoded.
                        buffer.writeString(alreadyEncoded ? "+" : "");
                    } else if (codePoint >= 32 && codePoint != 127 && (codePoint < 128 || unicodeAllowed)
                            && !StringUtils.containsChar(str2, (char) codePoint)
                            && (codePoint != 37 || alreadyEncoded && (!strict || hasHexEscapeAt(index, limit, str)))) {
                        buffer.writeCodePoint(codePoint);
                    } else {
                        // The escape buffer is created lazily and reused: writeCodePoint fills it
                        // with the code point's bytes and the inner loop drains them.
                        if (escapeBuffer == null) {
                            escapeBuffer = new OutputBuffer();
                        }
                        escapeBuffer.writeCodePoint(codePoint);
                        while (!escapeBuffer.exhausted()) {
                            byte readByte = escapeBuffer.readByte();
                            // Each byte becomes '%' plus two digits from HexDigits.DIGITS. Masking
                            // with 0xff stops sign extension, so byte 0xC3 gives digits[12] then
                            // digits[3].
                            buffer.writeByte(37);
                            char[] digits = HexDigits.DIGITS;
                            buffer.writeByte(digits[(readByte & 0xff) >> 4 & 0xf]);
                            buffer.writeByte(digits[readByte & 0xf]);
                        }
                    }
                }
                index += Character.charCount(codePoint);
            }
            return buffer.readString();
        }
        return str.substring(pos, limit);
    }

    /**
     * True when a '%' and two hex digits start at pos and end before limit. Example: "%41" with
     * pos 0 and limit 3 gives last 2, which is below 3, so it is true; with limit 2 it is false.
     */
    public static boolean hasHexEscapeAt(int pos, int limit, String str) {
        int last = pos + 2;
        return last < limit && str.charAt(pos) == '%' && HexUtils.hexValue(str.charAt(pos + 1)) != -1 && HexUtils.hexValue(str.charAt(last)) != -1;
    }

    /** Konum isteğini bir kez bitirir; konum gelmediyse son iki dakikada bilinen konuma düşer. */
    public static final void finishLocationRequest(LocationResultCallback callback, BoolHolder finished, ObjectHolder bestLocation,
            ObjectHolder listenerHolder, LocationManager manager, Handler handler) {
        // The finished flag lets the body run at most once, and later calls return at once.
        if (finished.value) {
            return;
        }
        finished.value = true;
        // Failures while stopping updates are swallowed so the callback still runs, including the
        // NullPointerException from throw null when no listener was stored.
        try {
            Object listener = listenerHolder.value;
            if (listener == null) {
                NullChecks.uninitializedProperty("dinleyici");
                throw null;
            }
            manager.removeUpdates((LocationListener) listener);
        } catch (Throwable e) {}
        // Removes every pending callback and message on the handler, whatever posted them.
        handler.removeCallbacksAndMessages(null);
        Location location = (Location) bestLocation.value;
        // With no collected location, falls back to the last known gps fix and then the network
        // fix. Each is kept only if it is less than 120000 ms (two minutes) old. Example: a gps
        // fix 150 s old is dropped and the network fix is tried.
        if (location == null) {
            Object result;
            try {
                Location lastKnownLocation = manager.getLastKnownLocation("gps");
                result = lastKnownLocation;
                if (result == null || System.currentTimeMillis() - lastKnownLocation.getTime() >= 120000L) {
                    result = null;
                }
                if (result == null) {
                    lastKnownLocation = manager.getLastKnownLocation("network");
                    result = lastKnownLocation;
                    if (result == null || System.currentTimeMillis() - lastKnownLocation.getTime() >= 120000L) {
                        result = null;
                    }
                }
            } catch (Throwable e) {
                // An exception from either lookup is wrapped in a FailureResult, which the next
                // statement turns into null.
                result = new FailureResult(e);
            }
            location = (Location) (!(result instanceof FailureResult) ? result : null);
        }
        // The callback gets the collected location, a recent fallback fix, or null.
        callback.onLocation(location);
    }

    /**
     * Percent-decodes str between pos and limit. Bits 1 and 2 of i force pos and limit as in
     * percentEncode, and bit 4 turns off treating '+' as a space.
     */
    public static String percentDecode(String str, int pos, int limit, int i) {
        boolean plusIsSpace;
        if ((i & 1) != 0) {
            pos = 0;
        }
        if ((i & 2) != 0) {
            limit = str.length();
        }
        if ((i & 4) != 0) {
            plusIsSpace = false;
        } else {
            plusIsSpace = true;
        }
        str.getClass();
        int index = pos;
        // Fast path: if no '%' and no active '+' appears before limit, returns the plain
        // substring.
        while (true) {
            if (index >= limit) {
                return str.substring(pos, limit);
            }
            char charAt = str.charAt(index);
            if (charAt == '%' || (charAt == '+' && plusIsSpace)) {
                break;
            }
            index++;
        }
        OutputBuffer buffer = new OutputBuffer();
        buffer.writeRange(pos, index, str);
        while (index < limit) {
            int codePointAt = str.codePointAt(index);
            int lowIndex;
            // A '%' followed by two hex digits inside limit becomes one byte. Example: "%41" gives
            // high 4 and low 1, so the byte is (4 << 4) + 1 = 65, and index jumps three places
            // past the '%'.
            if (codePointAt == 37 && (lowIndex = index + 2) < limit) {
                int high = HexUtils.hexValue(str.charAt(index + 1));
                int low = HexUtils.hexValue(str.charAt(lowIndex));
                if (high != -1 && low != -1) {
                    buffer.writeByte((high << 4) + low);
                    index = Character.charCount(codePointAt) + lowIndex;
                    continue;
                }
            } else if (codePointAt == 43 && plusIsSpace) {
                buffer.writeByte(32);
                index++;
                continue;
            }
            // Everything else is copied unchanged, including a '%' without two valid hex digits
            // after it or too close to limit, such as the trailing '%' in "a%".
            buffer.writeCodePoint(codePointAt);
            index += Character.charCount(codePointAt);
        }
        return buffer.readString();
    }

    /**
     * Shows the dialog only when the map entry under the constant key is a Number; otherwise it
     * returns with no UI. The number's long value goes to the save listener together with both
     * fields, the activity and onDone.
     */
    public static void showSetPinDialog(Activity activity, Map map, CompletionCallback onDone) {
        map.getClass();
        Object obj = map.get("");
        Number number = obj instanceof Number ? (Number) obj : null;
        if (number != null) {
            long longValue = number.longValue();
            EditText editText = new EditText(activity);
            editText.setHint("Yeni şifre (4 rakam)");
            editText.setInputType(18);
            // Each field accepts at most four characters through a LengthFilter.
            editText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(4)});
            EditText editText2 = new EditText(activity);
            editText2.setHint("Yeniden");
            editText2.setInputType(18);
            editText2.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(4)});
            LinearLayout createLayout = FormHelpers.createLayout(activity, 1);
            createLayout.setPadding(48, 16, 48, 0);
            createLayout.addView(editText);
            createLayout.addView(editText2);
            DialogBuilder builder = new DialogBuilder(activity);
            // The title is the map's firmaAdi value followed by the suffix.
            String title = FormHelpers.appendMapValue(map, "firmaAdi", new StringBuilder(), " · ortak cihaz şifresi");
            DialogParams params = (DialogParams) builder.params;
            params.title = title;
            params.message = "İşletmenin ortak cihazında adınızı seçip bu şifreyle vardiyaya girer / çıkarsınız.";
            params.view = createLayout;
            builder.setPositiveButton("Kaydet", new ShiftPasswordClickListener(editText, editText2, activity, longValue, onDone));
            // The cancel button has no listener, so it only closes the dialog.
            builder.setNegativeButton("Vazgeç", null);
            builder.show();
        }
    }

    /**
     * Splits a query into a flat list of alternating names and values, with null for a piece that
     * has no '='. Example: "a=1&b" gives ["a", "1", "b", null]. Because the loop runs while i <=
     * length, an empty string gives ["", null] and a trailing '&' adds a final empty name. Nothing
     * is percent-decoded.
     */
    public static ArrayList parseQuery(String str) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i <= str.length()) {
            int end = StringUtils.indexOf(str, '&', i, 4);
            if (end == -1) {
                end = str.length();
            }
            int eqIndex = StringUtils.indexOf(str, '=', i, 4);
            // An '=' beyond the next '&' belongs to a later pair, so this piece has no value.
            if (eqIndex == -1 || eqIndex > end) {
                arrayList.add(str.substring(i, end));
                arrayList.add(null);
            } else {
                arrayList.add(str.substring(i, eqIndex));
                arrayList.add(str.substring(eqIndex + 1, end));
            }
            i = end + 1;
        }
        return arrayList;
    }

    /**
     * Posts a shift action for employeeId. With a location, the payload also carries latitude,
     * longitude, accuracy and whether MockLocationDetector marks the fix as mock. Success goes to
     * CallbackDispatcher on the main executor and failure to ActionResultCallback. A JSONException
     * is rethrown unchecked.
     */
    public static final void sendShiftEvent(long employeeId, String str, Activity activity, CompletionCallback onDone, Location location) {

        try {
            JSONObject put = new JSONObject().put("calisan", employeeId).put("islem", str);
            if (location != null) {
                JSONObject put2 = put.put("lat", location.getLatitude()).put("lng", location.getLongitude()).put("dogruluk", location.getAccuracy());
                MockLocationDetector mockLocationDetector = MockLocationDetector.INSTANCE;
                put2.put("sahte", MockLocationDetector.isMock(location));
            }
            put.getClass();
            Task2 task = ApiClient2.call("", put);
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(activity, str, onDone, (byte) 4);
            task.addOnSuccessListener(MainExecutor.MAIN, callbackDispatcher);
            task.addOnFailureListener(new ActionResultCallback(activity, (byte) 0));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Returns the StringHolder's value, or an empty string when it is null.
     */
    @Override
    public Object transform(Object o) {
        StringHolder stringHolder = (StringHolder) o;
        String str = (String) stringHolder.value;
        return str == null ? "" : str;
    }

    /**
     * Passes through the Bundle of a successful task. Otherwise it logs the task's exception when
     * the Rpc tag is loggable and throws an IOException with that exception as cause.
     */
    @Override
    public Object then(Task2 task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: " + String.valueOf(task.getException()));
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    /**
     * elapsedRealtime counts from boot, including sleep, and is unaffected by wall-clock changes.
     */
    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Returns the process-wide AppDatabase.instance, building it under a lock on this object while
     * it is null. The builder registers both migrations and recreates the database when no
     * migration path fits. It also allows queries on the main thread. The stored instance is built
     * from the application context, not the caller's context.
     */
    public AppDatabase getDatabase(Context context) {
        context.getClass();
        AppDatabase appDatabase = AppDatabase.instance;
        if (appDatabase == null) {
            AppDatabase database;
            synchronized (this) {
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                if (StringUtils.isBlank("kurye_db")) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                RoomDatabase.Builder<AppDatabase> build = Room.databaseBuilder(applicationContext, AppDatabase.class, "kurye_db");
                build.addMigrations(AppDatabase.firstMigration, AppDatabase.secondMigration);
                build.fallbackToDestructiveMigration();
                build.allowMainThreadQueries();
                database = AppDatabase.instance = build.build();
            }
            return database;
        }
        return appDatabase;
    }

    /**
     * Same result as getDatabase.
     */
    public AppDatabase getInstance(Context context) {
        return getDatabase(context);
    }

    /**
     * Same result as getDatabase.
     */
    public AppDatabase get(Context context) {
        return getDatabase(context);
    }

    /**
     * For kind 2, wraps the executor registered under ExecutorQualifier; a null lookup fails with
     * NullPointerException. Every other kind gets a RecognitionComponent built from the shared
     * component and the executor holder.
     */
    @Override
    public Object create(ComponentLookup container) {
        switch (kind) {
            case 2:
                {
                    Object o = container.getQualified(new DependencyKey(ExecutorQualifier.class, Executor.class));
                    o.getClass();
                    Executor executor = (Executor) o;
                    return new ExecutorComponent(executor);
                }
            default:
                {
                    SharedComponent shared = (SharedComponent) container.get(SharedComponent.class);
                    return new RecognitionComponent(shared, (ExecutorHolder) container.get(ExecutorHolder.class));
                }
        }
    }

    /**
     * Throws th unchanged; because T is inferred as an unchecked type, a checked exception passes
     * without a throws clause. The RuntimeException return type lets callers write throw
     * rethrowUnchecked(th), so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
