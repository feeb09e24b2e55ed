package unnamed;

/**
 * Vehicle choices, each pairing a key string with a Turkish display label.
 */
public enum VehicleType {
    MOTOR("motor", "Motosiklet"),
    ELEKTRIKLI("elektrikliMotor", "Elektrikli motor"),
    BISIKLET("bisiklet", "Bisiklet"),
    ARABA("araba", "Otomobil"),
    KAMYONET("kamyonet", "Kamyonet / panelvan"),
    KAMYON("kamyon", "Kamyon"),
    YAYA("", "");

    public final String key;
    public final String label;

    VehicleType(String key, String label) {
        this.key = key;
        this.label = label;
    }
}
