package unnamed;

/** One time band of a partner firm's package price: from, to ("HH:mm") and the price for a package. */
public final class FilterRow {
    public final String bas;
    public final String bit;
    public final String fiyat;

    public FilterRow(String bas, String bit, String fiyat) {
        this.bas = bas;
        this.bit = bit;
        this.fiyat = fiyat;
    }

    /** A copy with some values changed; a set bit of mask (1 bas, 2 bit, 4 fiyat) keeps the row's own value. */
    public static FilterRow copyWith(FilterRow row, String bas, String bit, int mask) {
        return new FilterRow((mask & 1) != 0 ? row.bas : bas, (mask & 2) != 0 ? row.bit : bit, row.fiyat);
    }
}
