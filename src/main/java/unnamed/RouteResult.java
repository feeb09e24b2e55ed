/*
 * Value object for a route's distance, duration and source; distance repeats distanceKm.
 */
package unnamed;

public final class RouteResult {
    public final double distanceKm;
    // The distance under the name the courier choice reads it by.
    public final double distance;
    public final double durationMinutes;
    public final String source;

    public RouteResult(double d, double d2, String str) {
        this.distanceKm = d;
        this.distance = d;
        this.durationMinutes = d2;
        this.source = str;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. distance is
        // skipped because it always equals distanceKm. A null source throws here and in hashCode.
        return (other instanceof RouteResult) && Double.compare(this.distanceKm, ((RouteResult) other).distanceKm) == 0 && Double.compare(this.durationMinutes, ((RouteResult) other).durationMinutes) == 0 && this.source.equals(((RouteResult) other).source);
    }

    public final int hashCode() {
        // Computes (hash(distanceKm) * 31 + hash(durationMinutes)) * 31 + hash(source).
        return this.source.hashCode() + ((Double.hashCode(this.durationMinutes) + (Double.hashCode(this.distanceKm) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RotaSonucu(mesafeKm=");
        sb.append(this.distanceKm);
        sb.append(", sureDk=");
        sb.append(this.durationMinutes);
        sb.append(", kaynak=");
        return TextUtil.appendClosing(sb, this.source, ')');
    }
}
