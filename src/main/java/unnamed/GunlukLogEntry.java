package unnamed;

/** One line of the day's log: when, its category and action, the sentence shown and its colour ("#RRGGBB", may be blank). */
public final class GunlukLogEntry {
    public final long zaman;
    public final String kategori;
    public final String islem;
    public final String cumle;
    public final String renk;

    public GunlukLogEntry(long zaman, String kategori, String islem, String cumle, String renk) {
        this.zaman = zaman;
        this.kategori = kategori;
        this.islem = islem;
        this.cumle = cumle;
        this.renk = renk;
    }
}
