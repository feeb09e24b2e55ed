package unnamed;

import java.util.List;

import org.json.JSONObject;

public class DataStore extends DbReference {
	public DataStore(List path, JSONObject query) {
		super(path, query);
	}
}
