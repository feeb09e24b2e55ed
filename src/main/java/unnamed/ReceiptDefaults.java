package unnamed;

import java.util.List;
import java.util.Map;

/** The jobs a business of each type posts for, and the ones every business has. */
public final class ReceiptDefaults {
    private ReceiptDefaults() {
    }

    public static final Map defaultsByProfile = Map.of(
            "restoran", List.of("Garson", "Aşçı", "Komi", "Bulaşıkçı", "Kasiyer"),
            "market", List.of("Kasiyer", "Reyon görevlisi", "Depo görevlisi"),
            "kurye_firma", List.of("Operasyon sorumlusu"),
            "uretim", List.of("Üretim personeli", "Usta", "Depo görevlisi"),
            "kiralama", List.of("Şoför", "Teknisyen"),
            "diger", List.of());

    public static final List defaultItems = List.of("Temizlik", "Güvenlik");
}
