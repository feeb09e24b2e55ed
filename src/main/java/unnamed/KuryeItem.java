package unnamed;

/**
 * A roster courier read from the tree (see CourierItem): key (phone digits), name shown, a note
 * (a temporary access's dates, "Yan" for a side courier), whether it is the firm's own courier,
 * its account and the firm's rating.
 */
public final class KuryeItem extends CourierSummary {
    public final String id;
    public final String not;
    public final String uid;
    public final Integer puan;

    public KuryeItem(String id, String adSoyad, String not, boolean ana, String uid, Integer puan) {
        this.id = id;
        this.name = id;
        this.tel = id;
        this.ad = adSoyad;
        this.anaMi = ana;
        this.not = not;
        this.uid = uid;
        this.puan = puan;
    }
}
