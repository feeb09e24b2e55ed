package unnamed;

import org.json.JSONObject;

/** A message heard on the live channel: its data ("kanal" names the channel it concerns). */
public final class DataMessage {
    public final JSONObject data;

    public DataMessage(JSONObject data) {
        this.data = data;
    }
}
