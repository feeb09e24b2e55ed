package unnamed;

import java.util.List;

import org.json.JSONObject;

public class PathRef extends DocumentRef {
	public PathRef(List path, JSONObject query) {
		super(path, query);
	}
}
