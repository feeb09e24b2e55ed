/*
 * Builds database writes and returns an ApiRequest that completes later. sendJsonRequest turns
 * each LabeledEntries into a JSON object with a slash-joined full path, collects the map's entries
 * into one path-to-value object, and hands both to a SwitchTask on WorkQueue.executor.
 * submitFields passes the map to DbReference.update and attaches a CallbackDispatcher to the
 * result. In both, the caller gets the Listener's request right away, before any work is done.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonRequests {
    public static final ApiRequest sendJsonRequest(final DbReference db, final List list, final Map map) {
        try {
            // Prefix for every path written; each title or map key is appended to it.
            final List basePath = db.pathParts;
            final Listener source = new Listener();
            final ApiRequest request = source.request;
            final JSONArray jsonArray = new JSONArray();
            JSONObject put = new JSONObject();
            try {
                for (final LabeledEntries labeledEntries : (List<LabeledEntries>) list) {
                    // The path is the base parts followed by the title's segments, joined by "/":
                    // base parts [a, b] and a title splitting into [c] give "a/b/c".
                    final JSONObject put2 = new JSONObject().put("", ListUtils.join(ListUtils.concat((Collection) basePath, FirmaPaths.segments(labeledEntries.title)), "/", null, 62)).put("", labeledEntries.subtitle);
                    final List values = labeledEntries.entries;
                    // With null entries the object has no "degerler" key at all, which is
                    // different from an empty array.
                    if (values != null) {
                        final JSONArray jsonArray2 = new JSONArray();
                        final Iterator iterator2 = values.iterator();
                        while (iterator2.hasNext()) {
                            jsonArray2.put(CourierRepository.toJson(iterator2.next()));
                        }
                        put2.put("degerler", (Object) jsonArray2);
                    }
                    jsonArray.put((Object) put2);
                }
                final Iterator iterator3 = map.entrySet().iterator();
                while (iterator3.hasNext()) {
                    final Map.Entry entry = (Map.Entry) iterator3.next();
                    final String s = (String) entry.getKey();
                    final Object value = entry.getValue();
                    put.put(ListUtils.join(ListUtils.concat((Collection) basePath, FirmaPaths.segments(s)), "/", null, 62), CourierRepository.toJson(value));
                }
                // The upload runs on the executor, so the request returned below is still pending
                // here.
                WorkQueue.executor.execute(new SwitchTask((Object) jsonArray, (Object) put, (Object) source, (byte) 10));
            } catch (final Notice o) {
                // A Notice while building fails the listener, but the request is still returned,
                // so the caller sees the failure through it.
                source.fail(o);
            }
            return request;
        } catch (Throwable undeclared) {
            // Checked exceptions such as JSONException from the JSON puts escape unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    /** Writes the paths of the map ("a/b/c" under root; null deletes) together, or one by one where that is refused. */
    public static final ApiRequest updateChildren(final DataStore root, final Map map) {
        // Wraps the store's path and data in a new reference, then follows the same path as
        // submitFields.
        return submitFields(new DbReference(root.path, root.data), map);
    }

    public static final ApiRequest submitFields(final DbReference dbReference, final Map map) {
        final Listener source = new Listener();
        // The completion callback gets the listener, the map and the reference together, so it can
        // settle the request with the original values still at hand.
        dbReference.update(map).addCompleteListener(new CallbackDispatcher((Object) source, (Object) map, (Object) dbReference, (byte) 16));
        final ApiRequest request = source.request;
        return request;
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
