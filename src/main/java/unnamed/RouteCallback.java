package unnamed;

import com.ixnolia.kurye.AppDatabase;
import com.ixnolia.kurye.PaketlerimActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shortest order of the packages (tag 1): from the courier's last known position, each
 * delivery address is looked up on the map, and the packages are put in nearest-next order; those
 * whose address is not found keep their order at the end. The new order is saved as the packages'
 * positions. startTour: it was asked for on departure.
 */
public final class RouteCallback {
    public final byte kind;
    public final PaketlerimActivity activity;
    public final boolean startTour;
    public final List packages;
    private final HashMap points = new HashMap();
    private double startLat;
    private double startLng;

    public RouteCallback(PaketlerimActivity activity, boolean startTour, List packages, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.startTour = startTour;
        this.packages = packages;
    }

    // The courier's positions by firm; null when there is nothing to order.
    public final void onResult(Object positions) {
        Map byFirm = positions instanceof Map ? (Map) positions : null;
        Map start = null;
        if (byFirm != null) {
            for (Object position : byFirm.values()) {
                if (position instanceof Map) {
                    start = (Map) position;
                    break;
                }
            }
        }
        if (start == null) {
            if (byFirm != null) {
                ToastUtil.show(activity, "Konumunuz bilinmiyor; paket sırası değişmedi", 0);
            }
            done();
            return;
        }
        startLat = ((Number) start.get("lat")).doubleValue();
        startLng = ((Number) start.get("lng")).doubleValue();
        locate(0);
    }

    // Looks up the next package's address in the background.
    private void locate(int index) {
        if (index >= packages.size()) {
            order();
            return;
        }
        DeliveryOrder order = (DeliveryOrder) packages.get(index);
        new Thread(new DispatchTask(PaketlerimActivity.stripApartmentDetails(order.adres),
                new ActionHandler3(this, order, index, (byte) 24), (byte) 23)).start();
    }

    // The map position of one package's address (null when not found).
    public final void located(DeliveryOrder order, int index, org.osmdroid.util.GeoPoint point) {
        if (point != null) {
            points.put(order.id, point);
        }
        locate(index + 1);
    }

    private void order() {
        ArrayList left = new ArrayList(packages);
        ArrayList ordered = new ArrayList();
        double lat = startLat;
        double lng = startLng;
        while (true) {
            DeliveryOrder nearest = null;
            double best = Double.MAX_VALUE;
            for (Object item : left) {
                org.osmdroid.util.GeoPoint point = (org.osmdroid.util.GeoPoint) points.get(((DeliveryOrder) item).id);
                if (point == null) {
                    continue;
                }
                double dLat = point.getLatitude() - lat;
                double dLng = (point.getLongitude() - lng) * Math.cos(Math.toRadians(lat));
                double distance = dLat * dLat + dLng * dLng;
                if (distance < best) {
                    best = distance;
                    nearest = (DeliveryOrder) item;
                }
            }
            if (nearest == null) {
                break;
            }
            ordered.add(nearest);
            left.remove(nearest);
            org.osmdroid.util.GeoPoint point = (org.osmdroid.util.GeoPoint) points.get(nearest.id);
            lat = point.getLatitude();
            lng = point.getLongitude();
        }
        ordered.addAll(left);
        if (points.isEmpty()) {
            ToastUtil.show(activity, "Adresler haritada bulunamadı; paket sırası değişmedi", 0);
            done();
            return;
        }
        // The packages keep the places they had among themselves, in the new order.
        ArrayList places = new ArrayList();
        for (Object item : packages) {
            places.add(((DeliveryOrder) item).position);
        }
        Collections.sort(places);
        new Thread(() -> {
            AppDatabase database = AppDatabase.Companion.getDatabase(activity.getApplicationContext());
            for (int i = 0; i < ordered.size(); i++) {
                database.orderDao().updatePosition(((DeliveryOrder) ordered.get(i)).id, (Integer) places.get(i));
            }
            activity.getSharedPreferences("kurye_gecici", 0).edit().remove("siraElleImza").apply();
            activity.runOnUiThread(() -> {
                ToastUtil.show(activity, "Paketler en kısa sıraya dizildi", 0);
                done();
            });
        }).start();
    }

    private void done() {
        if (!activity.isFinishing()) {
            activity.refreshPackages(false);
        }
    }
}
