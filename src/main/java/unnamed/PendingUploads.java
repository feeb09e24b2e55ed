/*
 * Tracks one listing photo waiting to be uploaded, stored in the "ilan_resimleri" preferences
 * under "bekleyen", with its image in the cache directory. readPendingUpload turns that entry into
 * an id, a label and a FileProvider content Uri. sendPendingUpload reads it, clears it and hands
 * it to UploadImageTask on a new thread; hasPending and syncPending both delegate to
 * sendPendingUpload. isPending checks the stored entry by prefix, parseIlanId pulls the number
 * from an "ILAN-" code, and hasPendingImage reads a separate boolean key.
 */
package unnamed;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixnolia.kurye.PaketlerimActivity;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PendingUploads {
    // The pending entry is stored as "id|label|cacheFileName".
    public static LabelStyle readPendingUpload(BaseActivity2 activity) {
        // Any problem yields null: no entry, not exactly three parts, a missing or empty cache
        // file, or an id that does not parse. A label containing "|" splits into more parts and is
        // rejected.
        String string = activity.getSharedPreferences("ilan_resimleri", 0).getString("bekleyen", null);
        if (string != null) {
            List parts = StringUtils.split(string, new String[]{"|"});
            if (parts.size() != 3) {
                parts = null;
            }
            if (parts != null) {
                File file = new File(activity.getCacheDir(), (String) parts.get(2));
                if (!file.exists() || file.length() == 0) {
                    return null;
                }
                Long id = LongParser.parseLong((String) parts.get(0));
                if (id != null) {
                    Object label = parts.get(1);
                    // The Uri's authority is the package name plus ".fileprovider", which must
                    // match the FileProvider declared for the app and cover the cache file's path.
                    return new LabelStyle(id, label, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
                }
            }
        }
        return null;
    }

    public static void clearPendingUpload(BaseActivity2 baseActivity2) {
        baseActivity2.getSharedPreferences("ilan_resimleri", 0).edit().remove("bekleyen").apply();
    }

    public static boolean sendPendingUpload(final BaseActivity2 baseActivity2, final Task callback) {
        final LabelStyle readPendingUpload = readPendingUpload(baseActivity2);
        // The entry is cleared before the null check, so an unusable entry is dropped as well, and
        // a valid one gets a single send attempt from this call.
        clearPendingUpload(baseActivity2);
        if (readPendingUpload == null) {
            return false;
        }
        final long longValue = ((Number) readPendingUpload.first).longValue();
        final String str = (String) readPendingUpload.second;
        final Uri uri = (Uri) readPendingUpload.third;
        ToastUtil.show(baseActivity2, "Resim hazırlanıyor...", 0);
        // true means the upload thread was started, not that the upload succeeded.
        new Thread(new UploadImageTask(baseActivity2, uri, longValue, str, callback)).start();
        return true;
    }

    // A listing photo left waiting is sent (true), then the callback runs.
    public static boolean hasPending(BaseActivity2 activity, Task callback) {
        return sendPendingUpload(activity, callback);
    }

    /**
     * Behaves exactly like hasPending; both only forward to sendPendingUpload.
     */
    public static boolean syncPending(BaseActivity2 activity, Task callback) {
        return sendPendingUpload(activity, callback);
    }

    // Whether this listing photo is the one still waiting to be sent.
    public static boolean isPending(BaseActivity2 activity, long id, String kind) {
        // Matches the entry's leading id and label: id 42 with kind "cover" matches a stored
        // "42|cover|file.jpg". The cache file's existence is not checked here.
        String waiting = activity.getSharedPreferences("ilan_resimleri", 0).getString("bekleyen", null);
        return waiting != null && waiting.startsWith(id + "|" + kind + "|");
    }

    public static Long parseIlanId(String str) {
        str.getClass();
        // The pattern is anchored at the start of the trimmed text and captures the digits, so "
        // ILAN-123 x" gives 123; text without that prefix gives null.
        Pattern compile = Pattern.compile("^ILAN-(\\d+)");
        compile.getClass();
        String obj = StringUtils.trim(str).toString();
        obj.getClass();
        Matcher matcher = compile.matcher(obj);
        matcher.getClass();
        RegexMatch match = RegexUtils.findMatch(matcher, 0, obj);
        if (match != null) {
            String str2 = (String) ((GroupValues) match.groupValues()).get(1);
            if (str2 != null) {
                return LongParser.parseLong(str2);
            }
        }
        return null;
    }

    public static boolean hasPendingImage(PaketlerimActivity paketlerimActivity, long j, String str) {
        str.getClass();
        // Reads a flag keyed "id_kind", e.g. "42_cover", which is separate from the single
        // "bekleyen" entry and defaults to false.
        return paketlerimActivity.getSharedPreferences("ilan_resimleri", 0).getBoolean(j + "_" + str, false);
    }
}
