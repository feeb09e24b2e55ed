/*
 * Refers to one database location as a key path plus optional JSON query settings, and offers
 * reads, listeners and writes on it. Reads either run once through ClientProvider.executor
 * (setValueAsync, fetch) or stay attached through a SuggestionSearch registered in
 * ListenerRegistry (listen, observe), so they can be removed later; ".info/connected" is served by
 * a scheduled callback instead. Writes turn the target into a map from full path strings to values
 * and pass it to WorkQueue.write. Instances are never changed: child, query and withField return
 * new references. Many public methods are plain aliases of these few.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PathReference {
	public final JSONObject data;
	public final List path;
	/**
	 * The same list as path; both names refer to one object.
	 */
	public final List pathParts;

	public PathReference(List list, JSONObject jSONObject) {
		path = list;
		pathParts = list;
		data = jSONObject;
	}

	public final void listen(ChildEventListener childEventListener) {
		ObjectHolder adapter = new Adapter();
		// The holder starts as an empty map and is shared with the child handler for the life of
		// the listen.
		adapter.value = EmptyMaps.EMPTY;
		ActionHandler3 syncChildListener = new ActionHandler3(this, adapter, childEventListener, (byte) 11);
		FieldActionHandler syncErrorListener = new FieldActionHandler(childEventListener, (byte) 4);
		Object object = SuggestionSearch.reference;
		String pathStr = toPathString();
		SuggestionSearch searchConfig = new SuggestionSearch(pathStr, data, syncChildListener, syncErrorListener);
		searchConfig.start();
		// The running search is registered under the listener, which is how it is later found and
		// stopped.
		ListenerRegistry.registry.attach(childEventListener, new ScheduledTask(searchConfig, (byte) 1));
	}

	public final void setValueAsync(EventListener callback) {
		// ValueCallback type 2 receives the value and type 3 receives the error.
		ValueCallback callbackActivity = new ValueCallback(callback, this, (byte) 2);

		ClientProvider.executor.execute(new ExecuteTask(this, callbackActivity, 0, new ValueCallback(callback, this, (byte) 3)));
	}

	public final void observe(EventListener eventListener) {
		// The connection status path gets a local scheduled callback and no server search.
		if (toPathString().equals(".info/connected")) {
			ListenerRegistry.registry.attach(eventListener, WorkScheduler.schedule(true, new ValueCallback(eventListener, this, (byte) 0)));
			return;
		}
		Object object = SuggestionSearch.reference;
		String pathStr = toPathString();
		SuggestionSearch searchConfig = new SuggestionSearch(pathStr, data, new ValueCallback(eventListener, this, (byte) 1), new ValueCallback(eventListener, this, (byte) 3));
		searchConfig.start();
		ListenerRegistry.registry.attach(eventListener, new ScheduledTask(searchConfig, (byte) 0));
	}

	public final Assignment toSnapshot(Object value) {
		ArrayList object = null;
		if (data != null) {
			// The "alan" query setting becomes the ordering key path for the snapshot; an empty
			// setting counts as none, so the snapshot gets null.
			String string = data.optString("alan");
			if (string != null) {
				if (string.length() <= 0 || string.equals("")) {
					string = null;
				}
				if (string != null) {
					object = KeyUtils.split(string);
				}
			}
		}
		return new Assignment(path, value, object);
	}

	public final Task2 fetch() {
		Listener listener = new Listener();
		UiTask valueListener = new UiTask(listener, this, (byte) 6);
		FieldActionHandler errorListener = new FieldActionHandler(listener, (byte) 3);
		ClientProvider.executor.execute(new ExecuteTask(this, valueListener, 0, errorListener));
		// The task is returned at once and completed later, by the value handler on success or the
		// error handler on failure.
		Task2 result = listener.result;
		return result;
	}

	@Override
	public final boolean equals(Object other) {
		// Both objects must be of the same concrete class; path and query are compared by value,
		// the query through its JSON text.
		if (!(other instanceof PathReference) || !other.getClass().equals(getClass())) {
			return false;
		}
		PathReference pathRef = (PathReference) other;
		return Checks.same(pathRef.path, path)
				&& Checks.same(pathRef.data != null ? pathRef.data.toString() : null,
				data != null ? data.toString() : null);
	}

	public final String toPathString() {
		// Keys are joined with '/', e.g. the path [kuryeler, k1] gives "kuryeler/k1".
		return ListUtils3.join((Iterable) path, "/", null, 62);
	}

	public final PathReference withField(Object value, String field) {
		try {
			// The JSON is copied by re-parsing its text, so this reference keeps its own settings;
			// a missing query starts from "{}".
			String jsonStr = data != null ? data.toString() : null;
			if (jsonStr == null) {
				jsonStr = "{}";
			}
			JSONObject json = new JSONObject(jsonStr);
			Object encodedValue = CourierRepository.encode(value);
			JSONObject newJson = json.put(field, encodedValue);
			return new PathReference(path, newJson);
		} catch (Throwable e) {
			// A JSON error leaves unchecked through rethrow, so callers need not catch it.
			throw rethrow(e);
		}
	}

	@Override
	public final int hashCode() {
		String json = data != null ? data.toString() : null;
		// Built from the same path and JSON text as equals, so equal references hash alike.
		return (path.hashCode() * 31) + (json != null ? json.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return "" + toPathString();
	}

	/** The child at the name (several names may be joined with '/'). */
	public final DbReference child(String name) {
		// The child gets no query settings, even when this reference has some.
		return new DbReference(KeyUtils.concat(path, KeyUtils.split(name)), null);
	}

	public final DbReference collection(String name) {
		return child(name);
	}

	public final DbReference getField(String name) {
		return child(name);
	}

	public final DbReference withTable(String name) {
		return child(name);
	}

	public final DbReference withPhone(String phone) {
		return child(phone);
	}

	public final DbReference h(String name) {
		return child(name);
	}

	/** A new child under a key made from the time, so keys sort in the order they were made. */
	public final DbReference push() {
		return child(KeyUtils.pushKey());
	}

	/** This place with a query key set: alan (order by child, "$key"), esit (equal to), sonN (last n). */
	public final DbReference query(Object value, String key) {
		// The path stays the same; only the query JSON gains the key.
		return new DbReference(path, withField(value, key).data);
	}

	public final DbReference filter(Object value, String key) {
		return query(value, key);
	}

	public final DbReference where(Object value, String key) {
		return query(value, key);
	}

	public final DbReference select(Object value, String key) {
		return query(value, key);
	}

	// One-shot reads: the listener gets the value once.
	public final void fetch(EventListener listener) {
		setValueAsync(listener);
	}

	public final void fetchOnce(EventListener listener) {
		setValueAsync(listener);
	}

	public final void readOnce(EventListener listener) {
		setValueAsync(listener);
	}

	public final void listenOnce(EventListener listener) {
		setValueAsync(listener);
	}

	public final void load(EventListener listener) {
		setValueAsync(listener);
	}

	public final void execute(EventListener listener) {
		setValueAsync(listener);
	}

	public final void enqueue(EventListener listener) {
		setValueAsync(listener);
	}

	public final void then(EventListener listener) {
		setValueAsync(listener);
	}

	public final void query(EventListener listener) {
		setValueAsync(listener);
	}

	public final void send(EventListener listener) {
		setValueAsync(listener);
	}

	public final void b(EventListener listener) {
		setValueAsync(listener);
	}

	public final void addCallback(EventListener listener) {
		setValueAsync(listener);
	}

	public final Task2 get() {
		return fetch();
	}

	// Listening: the listener gets the value now and after each change, until it is removed
	// through ListenerRegistry.
	public final void addValueListener(EventListener listener) {
		observe(listener);
	}

	public final void listen(EventListener listener) {
		observe(listener);
	}

	public final void addListener(EventListener listener) {
		observe(listener);
	}

	// Writes: they go through the write queue (WorkQueue), so they survive a restart without a
	// connection; the task completes when the server has taken them. A null value deletes.
	public final Task2 setValue(Object value) {
		LinkedHashMap paths = new LinkedHashMap();
		paths.put(toPathString(), value);
		return WorkQueue.write(paths);
	}

	public final Task2 set(Object value) {
		return setValue(value);
	}

	public final Task2 write(Object value) {
		return setValue(value);
	}

	/** Writes each child path of the map ("a/b" relative to here) and leaves the other children. */
	public final Task2 update(Map children) {
		return withUpdates(children);
	}

	public final Task2 updateChildren(Map children) {
		return withUpdates(children);
	}

	public final Task2 save(Map children) {
		return withUpdates(children);
	}

	public final Task2 send(Map children) {
		return withUpdates(children);
	}

	public final Task2 retry(Map children) {
		return withUpdates(children);
	}

	/** The map written as the value here, as a queued write whose listeners can be added. */
	public final PendingWrite withBody(LinkedHashMap value) {
		LinkedHashMap paths = new LinkedHashMap();
		paths.put(toPathString(), value);
		return WorkQueue.write(paths);
	}

	private PendingWrite withUpdates(Map children) {
		LinkedHashMap paths = new LinkedHashMap();
		for (Object e : children.entrySet()) {
			Map.Entry entry = (Map.Entry) e;
			// Each key is split on '/' and appended to this path, e.g. path [a] with key "b/c"
			// writes to "a/b/c"; the map keeps the order of the entries.
			paths.put(KeyUtils.join(KeyUtils.concat(path, KeyUtils.split((String) entry.getKey()))), entry.getValue());
		}
		return WorkQueue.write(paths);
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
