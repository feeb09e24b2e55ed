/*
 * Keeps a per-key local cache for a fetched payload and for a profile summary, both keyed in the
 * same "onbellek" preferences store. loadOrFetch turns the key into a file name and reads that
 * file under the app's files directory only when the version saved in preferences equals the
 * requested one. Otherwise it hands the fetcher an ImageUploader carrying the version, key, file
 * and onLoaded callback. postProfileSummary reads a cached JSON object and a summary string from
 * the store, sends them in a remote request and routes the outcome to the given callbacks. The
 * other public methods delegate to these two.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import org.json.JSONObject;

public abstract class CacheHelper {
    public static final void loadOrFetch(Activity activity, String key, long version, ActionFunction fetcher, ActionFunction onLoaded) {
        // Every character other than a letter, digit, underscore, dot or hyphen becomes an
        // underscore, so "a/b c" becomes "a_b_c"; distinct keys can therefore share one file.
        String cacheKey = AppUtils.regexReplace("[^A-Za-z0-9_.-]", key, "_");
        File rootDir = activity.getFilesDir();
        File dir = new File(rootDir, "onbellek");
        // The result of mkdirs is ignored; it only makes sure the directory exists before the file
        // is checked.
        dir.mkdirs();
        // A version of 0 or less never counts as a hit, and a missing preference reads as -1, so
        // those requests always go to the fetcher.
        File grayList = new File(dir, cacheKey + ".b64");
        // The stored file is used only when its saved version matches the requested one
        if (version > 0 && activity.getSharedPreferences("onbellek", 0).getLong("surum_" + cacheKey, -1) == version && grayList.exists()) {
            Object obj;
            try {
                obj = TextFiles.read(grayList);
            } catch (Throwable e) {
                obj = new FailureResult(e);
            }
            // A read failure reaches onLoaded as null instead of falling through to the fetcher,
            // so a corrupt file is not refetched on this call.
            Object object = obj instanceof FailureResult ? null : obj;
            onLoaded.apply2(object);
            return;
        }
        // On a miss the fetcher receives a callback object rather than data, and onLoaded travels
        // inside it.
        fetcher.apply2(new ImageUploader(version, activity, cacheKey, onLoaded, grayList));
    }

    /**
     * Returns null both when the key is absent and when the stored string is not valid JSON.
     */
    public final static JSONObject readCachedJson(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("onbellek", 0);
        JSONObject jsonObject = null;
        String string = preferences.getString(key, null);
        if (string != null) {
            Object obj;
            try {
                obj = new JSONObject(string);
            } catch (Throwable e) {
                obj = new FailureResult(e);
            }
            jsonObject = obj instanceof FailureResult ? null : (JSONObject) obj;
        }
        return jsonObject;
    }

    public static final void postProfileSummary(Context context, String uid, String profile, String dataJson, ActionFunction onSuccess, ActionFunction onFailure) {
        try {
            // The cached summary is sent only when a cached JSON object exists under uid itself;
            // otherwise the request carries JSON null for it.
            JSONObject readCachedJson = readCachedJson(context, uid);
            String str = null;
            if (readCachedJson != null) {
                SharedPreferences preferences = context.getSharedPreferences("onbellek", 0);
                str = preferences.getString("ozet_" + uid, null);
            }
            // Null inputs are sent as JSONObject.NULL so that their keys stay present in the
            // payload.
            Task2 jsonResult = AppUtils.jsonResultFromObject(
                    AppUtils.jsonStringPair("tur", profile).put("kod", dataJson == null ? JSONObject.NULL : dataJson), "ozet",
                    str == null ? JSONObject.NULL : str, "profil_ozetli");
            // Success runs on the main executor, while the failure listener is added without an
            // executor.
            jsonResult.addOnSuccessListener(MainExecutor.INSTANCE, new CallbackDispatcher(context, uid, onSuccess, (byte) 21));
            jsonResult.addOnFailureListener(new ResultCallback2(onFailure, (byte) 9));
        } catch (Throwable thrown) {
            // Rethrows any failure from building the request unchanged, including checked
            // exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public static final JSONObject readJson(Context context, String key) {
        return readCachedJson(context, key);
    }

    public static final void fetch(Context context, String uid, String profile, String dataJson, ActionFunction onSuccess, ActionFunction onFailure) {
        postProfileSummary(context, uid, profile, dataJson, onSuccess, onFailure);
    }

    public static final void loadImage(Activity activity, String key, long version, ActionFunction fetcher, ActionFunction onLoaded) {
        loadOrFetch(activity, key, version, fetcher, onLoaded);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
