package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PathReference {
	public final JSONObject data;
	public final List path;

	public PathReference(List list, JSONObject jSONObject) {
		path = list;
		data = jSONObject;
	}

	public final void listen(ChildEventListener childEventListener) {
		Adapter adapter = new Adapter();
		adapter.values = EmptyValues.EMPTY;
		ActionHandler3 syncChildListener = new ActionHandler3(this, adapter, childEventListener, (byte) 11);
		FieldActionHandler syncErrorListener = new FieldActionHandler(childEventListener, (byte) 4);
		Object object = SuggestionSearch.reference;
		String pathStr = toPathString();
		SuggestionSearch searchConfig = new SuggestionSearch(pathStr, data, syncChildListener, syncErrorListener);
		searchConfig.start();
		ListenerRegistry.registry.attach(childEventListener, new ScheduledTask(searchConfig, (byte) 1));
	}

	public final void setValueAsync(EventListener callback) {
		ValueCallback callbackActivity = new ValueCallback(callback, this, (byte) 2);

		ClientProvider.executor.execute(new ExecuteTask(this, callbackActivity, 0, new ErrorCallback(callback, (byte) 1)));
	}

	public final void observe(EventListener eventListener) {
		if (toPathString().equals(".info/connected")) {
			ListenerRegistry.registry.attach(eventListener, WorkScheduler.schedule(true, new ValueCallback(eventListener, this, (byte) 0)));
			return;
		}
		Object object = SuggestionSearch.reference;
		String pathStr = toPathString();
		SuggestionSearch searchConfig = new SuggestionSearch(pathStr, data, new ValueCallback(eventListener, this, (byte) 1), new ErrorCallback(eventListener, (byte) 0));
		searchConfig.start();
		ListenerRegistry.registry.attach(eventListener, new ScheduledTask(searchConfig, (byte) 0));
	}

	public final Assignment toSnapshot(Object value) {
		ArrayList object = null;
		if (data != null) {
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
		Task2 result = listener.result;
		return result;
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof PathReference) || !other.getClass().equals(getClass())) {
			return false;
		}
		PathReference pathRef = (PathReference) other;
		return Checks.same(pathRef.path, path)
				&& Checks.same(pathRef.data != null ? pathRef.data.toString() : null,
				data != null ? data.toString() : null);
	}

	public final String toPathString() {
		return ListUtils3.join((Iterable) path, "/", null, 62);
	}

	public final PathReference withField(Object value, String field) {
		try {
			String jsonStr = data != null ? data.toString() : null;
			if (jsonStr == null) {
				jsonStr = "{}";
			}
			JSONObject json = new JSONObject(jsonStr);
			Object encodedValue = CourierRepository.encode(value);
			JSONObject newJson = json.put(field, encodedValue);
			return new PathReference(path, newJson);
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	@Override
	public final int hashCode() {
		String json = data != null ? data.toString() : null;
		return (path.hashCode() * 31) + (json != null ? json.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return "" + toPathString();
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
