package unnamed;

/**
 * The firm's centre ({lat, lng}) read when the courier departs: it becomes the place the courier
 * returns to, where the queue is joined again.
 */
public final class MerkezCallback implements EventListener {
    public final DataStore root;
    public final String firmaKodu;
    public final String phone;

    public MerkezCallback(DataStore root, String firmaKodu, String phone) {
        this.root = root;
        this.firmaKodu = firmaKodu;
        this.phone = phone;
    }

    @Override
    public final void onResult(Assignment snapshot) {
        Double lat = (Double) snapshot.child("lat").getValue(Double.class);
        Double lng = (Double) snapshot.child("lng").getValue(Double.class);
        if (lat != null && lng != null) {
            AppState.targetLat = lat;
            AppState.targetLng = lng;
        }
    }

    @Override
    public final void handle(ApiError error) {
    }
}
