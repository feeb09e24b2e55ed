/*
 * Adapts success and failure results for a j60 callback, with the byte kind choosing the
 * conversion: a map, a string, a filtered list, error text, an ErrorMessage, the exception itself
 * or null. onSuccess and onFailure switch on different sets of kinds, and the other entry points
 * pass their argument on unchanged.
 */
package unnamed;

import com.ixnolia.kurye.FirmalarimActivity;
import com.ixnolia.yonetici.ProfilActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ResultCallback2 implements ComponentSource, FailureConsumer, ActionFunction {
    /**
     * A kind not listed in a switch takes that switch's default branch, so a kind handled by
     * onFailure, such as 0, takes the list-filtering path in onSuccess.
     */
    public final byte kind;
    public final j60 callback;

    public void onSuccess(final Object o) {
        final byte kind = this.kind;
        final j60 callback = this.callback;
        switch (kind) {
            case 2: {
                // Kinds 2 and 4 pass a Map, and kinds 7, 10 and 12 a String; a result of any other
                // type becomes null.
                callback.a(o instanceof Map ? (Map) o : null);
                return;
            }
            case 4: {
                final int defaultValue = FirmalarimActivity.defaultValue;
                callback.a(o instanceof Map ? (Map) o : null);
                return;
            }
            case 7: {
                callback.a(o instanceof String ? (String) o : null);
                return;
            }
            case 10: {
                final LinkedHashMap fieldMap = ProfilActivity.FIELD_MAP;
                callback.a(o instanceof String ? (String) o : null);
                return;
            }
            case 12: {
                final List documentTypes = com.ixnolia.kurye.ProfilActivity.DOCUMENT_TYPES;
                callback.a(o instanceof String ? (String) o : null);
                return;
            }
            default: {
                // By default a non-List becomes ky.c and non-Map elements are dropped. Each map is
                // kept only if its value at the key shown is a String, so for [mapWithString, 5,
                // mapWithout] the callback gets a one-element list.
                final List list = (o instanceof List) ? (List) o : null;
                Object maps = null;
                if (list != null) {
                    final ArrayList filtered = new ArrayList();
                    for (final Object item : (Iterable) list) {
                        final Map map = (item instanceof Map) ? (Map) item : null;
                        if (map != null) {
                            filtered.add(map);
                        }
                    }
                    maps = filtered;
                }
                final Iterable iterable = (Iterable) (maps == null ? ky.c : maps);
                final ArrayList result = new ArrayList();
                for (final Object item : iterable) {
                    if (((Map) item).get("") instanceof String) {
                        result.add(item);
                    }
                }
                callback.a(result);
                return;
            }
        }
    }

    public ResultCallback2(final j60 callback, final byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    // A step's outcome as text (an error, or null when it went through) for the callback.
    public final Object apply2(final Object message) {
        return callback.a(message);
    }

    /**
     * Plain text goes to the callback unchanged, null included.
     */
    public final void onResult(final String message) {
        callback.a(message);
    }

    // The library's own result object goes to the callback as it is.
    public final void onResult(final ResultValue value) {
        callback.a(value);
    }

    public void onFailure(final Exception ex) {
        final String fallback = "Bilinmeyen hata";
        final j60 callback = this.callback;
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 send the exception message, or "Bilinmeyen hata" when getMessage
                // returns null.
                final String message = ex.getMessage();
                callback.a(message != null ? message : fallback);
                return;
            }
            case 1: {
                final String message = ex.getMessage();
                callback.a(message != null ? message : fallback);
                return;
            }
            case 3: {
                callback.a(null);
                return;
            }
            case 5: {
                final int defaultValue = FirmalarimActivity.defaultValue;
                callback.a(null);
                return;
            }
            case 6: {
                String s;
                if ((s = ex.getMessage()) == null) {
                    // Kind 6 wraps the message, or its own fallback text, in an ErrorMessage with
                    // byte 2.
                    s = "Google ile giri\u015f yap\u0131lamad\u0131.";
                }
                callback.a(new ErrorMessage(s, (byte) 2));
                return;
            }
            case 8: {
                callback.a(null);
                return;
            }
            case 9: {
                // Kind 9 passes the exception itself; kinds 3, 5, 8, 11 and 13 pass null, and the
                // default passes ky.c.
                callback.a(ex);
                return;
            }
            case 11: {
                final LinkedHashMap fieldMap = ProfilActivity.FIELD_MAP;
                callback.a(null);
                return;
            }
            case 13: {
                final List documentTypes = com.ixnolia.kurye.ProfilActivity.DOCUMENT_TYPES;
                callback.a(null);
                return;
            }
            default: {
                callback.a(ky.c);
                return;
            }
        }
    }
}
