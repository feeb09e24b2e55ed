package unnamed;

import org.json.JSONObject;

/** A change the realtime socket reported: the subscription it came for and the changed data. */
public final class SearchQuery {
    /** The subscription's key (table|event|value). */
    public final String id;
    /** {schema, table, commit_timestamp, eventType, new, old}. */
    public final JSONObject data;

    public SearchQuery(String id, JSONObject data) {
        this.id = id;
        this.data = data;
    }
}
