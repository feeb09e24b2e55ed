package unnamed;

import java.util.List;

import org.json.JSONObject;

public class DbPath extends DbRef {
	public DbPath(List path, JSONObject query) {
		super(path, query);
	}
}
