/*
 * Listens for one read of a value: a result records its text under phone in the shared collected
 * map and passes it to onType, while an error passes null to onType.
 */
package unnamed;

import java.util.Map;

/** A pool package's payment type (havuz/&lt;id&gt;/odemeTuru), noted for the courier and handed on. */
public final class PaymentTypeListener implements EventListener {
    public final Map collected;
    public final PathReference root;
    public final String userKey;
    public final ActionFunction onType;
    public final String phone;

    public PaymentTypeListener(Map collected, PathReference root, String userKey, ActionFunction onType, String phone) {
        this.collected = collected;
        this.root = root;
        this.userKey = userKey;
        this.onType = onType;
        this.phone = phone;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        String type = (String) snapshot.getValue(String.class);
        collected.put(phone, type);
        onType.apply2(type);
    }

    @Override
    public final void handle(ApiError error) {
        // Errors leave collected as it was, so only successful reads add entries to it.
        onType.apply2(null);
    }
}
