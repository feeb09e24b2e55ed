package unnamed;

import org.json.JSONObject;

/** A panel screen that saves the firm's sales channels: it posts the request, tells the user and reads its data again. */
public interface ChannelHost {
    void postJson(String name, JSONObject body, ActionFunction callback);

    void showMessage(String message);

    void reload();
}
