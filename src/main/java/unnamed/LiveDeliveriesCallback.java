package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The firm's live deliveries (canliTeslimatlar), counted per courier for the packages not yet
 * delivered; the counts and the package limit go to the handler.
 */
public final class LiveDeliveriesCallback implements EventListener {
    public final ResultHandler handler;
    public final int limit;

    public LiveDeliveriesCallback(ResultHandler handler, int limit) {
        this.handler = handler;
        this.limit = limit;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        Map counts = new LinkedHashMap();
        for (Assignment delivery : snapshot.children()) {
            if (Boolean.TRUE.equals(delivery.child("teslimEdildi").getValue(Boolean.class))) continue;
            String phone = (String) delivery.child("kuryeTel").getValue(String.class);
            if (phone == null) continue;
            Integer count = (Integer) counts.get(phone);
            counts.put(phone, count == null ? 1 : count + 1);
        }
        handler.onResult(counts, limit);
    }

    @Override
    public final void handle(ApiError error) {
        handler.onResult(new LinkedHashMap(), limit);
    }
}
