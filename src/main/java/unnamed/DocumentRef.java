package unnamed;

import java.util.List;

import org.json.JSONObject;

public class DocumentRef extends FirestorePath {
	public DocumentRef(List path, JSONObject query) {
		super(path, query);
	}
}
