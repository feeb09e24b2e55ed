package unnamed;

/** A courier in a list: the key (phone digits), name, phone and the shared location when there is one. */
public final class CourierEntry {
    public final String id;
    public final String adSoyad;
    public final String telefon;
    public final Double latitude;
    public final Double longitude;

    public CourierEntry(String adSoyad, String telefon, Double latitude, Double longitude) {
        this.id = telefon.replaceAll("\\D", "");
        this.adSoyad = adSoyad;
        this.telefon = telefon;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
