package unnamed;

import java.util.List;

import org.json.JSONObject;

public class DbReference extends PathRef {
	public DbReference(List path, JSONObject query) {
		super(path, query);
	}
}
