package unnamed;

import java.util.List;

import org.json.JSONObject;

public class DbRef extends PathReference {
	public DbRef(List path, JSONObject query) {
		super(path, query);
	}
}
