package unnamed;

import java.util.List;

import org.json.JSONObject;

public class FirestorePath extends DbPath {
	public FirestorePath(List path, JSONObject query) {
		super(path, query);
	}
}
