package unnamed;

import java.util.List;

/** Why a courier turns an offered package down; the last one lets the courier write the reason. */
public final class RejectReasons {
    public static final List OPTIONS = ListFactory.listOf(new String[]{"Çok uzak", "Ücret düşük", "Şu an müsait değilim", "Aracım uygun değil", "Diğer"});

    private RejectReasons() {
    }
}
