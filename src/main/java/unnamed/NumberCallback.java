package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The courier's record in one firm (firmalar/<f>/kuryeler/<tel>), read for the route order: its
 * last position ("konum" {lat, lng}) is kept per firm; when every firm has answered the route
 * step gets them all.
 */
public final class NumberCallback implements EventListener {
    public final LinkedHashMap results;
    public final String firma;
    public final DataStore root;
    public final String phone;
    public final Counter remaining;
    public final List firms;
    public final RouteCallback route;
    public final List packages;
    private boolean answered;

    public NumberCallback(LinkedHashMap results, String firma, DataStore root, String phone, Counter remaining, List firms,
            RouteCallback route, List packages) {
        this.results = results;
        this.firma = firma;
        this.root = root;
        this.phone = phone;
        this.remaining = remaining;
        this.firms = firms;
        this.route = route;
        this.packages = packages;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        Double lat = (Double) snapshot.child("konum").child("lat").getValue(Double.class);
        Double lng = (Double) snapshot.child("konum").child("lng").getValue(Double.class);
        if (lat != null && lng != null) {
            results.put(firma, MapFactory.mapOf(new KeyValue[]{new KeyValue("lat", lat), new KeyValue("lng", lng)}));
        }
        answer();
    }

    @Override
    public final void handle(ApiError error) {
        answer();
    }

    // Each firm counts once, also when its record changes later.
    private void answer() {
        if (answered) {
            return;
        }
        answered = true;
        remaining.value--;
        if (remaining.value <= 0) {
            route.onResult((Map) results);
        }
    }
}
