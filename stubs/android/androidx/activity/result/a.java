// Stand-in for androidx.activity's ActivityResultRegistry under its obfuscated name (no class of this name is in the library): request codes, callbacks and results kept by key.
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CallbackInfo;

public class a {
    // Keys by request code, launched keys, callbacks by key, parsed and pending results by key.
    public final Map<Integer, String> b = new HashMap<>();
    public final ArrayList<String> e = new ArrayList<>();
    public final Map<String, CallbackInfo> f = new HashMap<>();
    public final Map<String, Object> g = new HashMap<>();
    public final Bundle h = new Bundle();

    // Hands a result to the callback registered for the request code, or keeps it until one is.
    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = b.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackInfo callback = f.get(key);
        if (callback != null && e.remove(key)) {
            callback.listener.onResult(new ActivityResult(resultCode, data));
        } else {
            g.remove(key);
            h.putParcelable(key, new ActivityResult(resultCode, data));
        }
        return true;
    }
}
