/*
 * Acts as a query callback that turns the result into a courier list. A non-empty list is stored
 * in the shared cache under key and then published. An empty list starts a follow-up lookup whose
 * task carries the same cache, key, counter, lists and handler. On error, the current cache is
 * published as it stands.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class CourierListLoader implements QueryResultListener {
    public final LinkedHashMap cache;
    public final String key;
    public final DataStore firestore;
    public final String companyId;
    public final Counter adapter;
    public final List couriers;
    public final ResultHandler sourceFor;
    public final List hiddenIds;

    public CourierListLoader(LinkedHashMap cache, String key, DataStore firestore, String companyId, Counter adapter, List couriers, ResultHandler sourceFor, List hiddenIds) {
        this.cache = cache;
        this.key = key;
        this.firestore = firestore;
        this.companyId = companyId;
        this.adapter = adapter;
        this.couriers = couriers;
        this.sourceFor = sourceFor;
        this.hiddenIds = hiddenIds;
    }

    @Override
    public final void handle(ApiError error) {
        // An error does not change the cache, so publishing here shows whatever lists were cached
        // before.
        CourierLists.publish(adapter, couriers, sourceFor, hiddenIds, cache);
    }

    @Override
    public final void onResult(Assignment snapshot) {

        ArrayList arrayList = CourierLists.fromSnapshot(snapshot);

        // The cache entry is written before publish, which receives the cache, so the new list for
        // key is in the map by the time publish runs.
        if (!arrayList.isEmpty()) {
            cache.put(key, arrayList);
            CourierLists.publish(adapter, couriers, sourceFor, hiddenIds, cache);

        } else {
            // Nothing cached for this key yet: load the side couriers of the firm
            AppUtils.appendThreeParts(firestore, "firmalar", key, "yanKuryeler").h(companyId)
                    .b(new ActivityActionTask(cache, key, adapter, couriers, sourceFor, hiddenIds, (byte) 5));
        }

    }
}
